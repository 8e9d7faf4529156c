package common.network.api.http.retrofit.service.client;

import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.tools.net.RSungNet;
import com.rs.dhb.tools.okhttp.APIUrlConstant;
import com.rs.dhb.tools.okhttp.api.OrderApi;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST services (Retrofit with RxJava). Each interface names its server in the header
 * dhb_domain_anchor; a request goes to that server's host from the host setting
 * ({@link APIUrlConstant#getServerUrl}) and carries the session key in the header skey.
 */
public class ApiManager {
	private static final String ANCHOR = "dhb_domain_anchor";
	private static Retrofit retrofit;

	public static synchronized <T> T create(Class<T> service) {
		if (retrofit == null) {
			OkHttpClient client = RSungNet.CLIENT.newBuilder().addInterceptor(chain -> {
				Request request = chain.request();
				Request.Builder builder = request.newBuilder().removeHeader(ANCHOR);
				String anchor = request.header(ANCHOR);
				if (anchor != null) {
					HttpUrl host = HttpUrl.get(APIUrlConstant.getServerUrl(anchor));
					builder.url(request.url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build());
				}
				if (AppConfig.skey != null) {
					builder.header("skey", AppConfig.skey);
				}
				return chain.proceed(builder.build());
			}).build();
			retrofit = new Retrofit.Builder().baseUrl("http://localhost/").client(client)
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
		}
		return retrofit.create(service);
	}

	/** The seller's order services (bff-order). */
	public static OrderApi getManagerService() {
		return create(OrderApi.class);
	}
}
