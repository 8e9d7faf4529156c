/*
 * Connects a PictureSelector camera or gallery model to the activity result registry. forResult
 * registers a one-off launcher on the model's activity, found by reflection, and hands it to the
 * model, which starts the picking screen. When that screen returns, the launcher unregisters
 * itself and the media read from the result intent go to the listener.
 */
package picture.selector.ext.result.launch;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Opens PictureSelector's camera or gallery screen from the activity the selection was created on,
 * and hands what was picked, which comes back as that activity's result, to a result listener
 * (onCancel when nothing was picked).
 */
public class PictureResultLauncher {
	/**
	 * Each registration takes the next value, so every pick gets its own key in the registry.
	 */
	private static int nextKey;
	/**
	 * Either a camera or a gallery model; forResult tells them apart by type.
	 */
	private final Object model;

	private PictureResultLauncher(Object model) {
		this.model = model;
	}

	public static PictureResultLauncher camera(PictureSelectionCameraModel model) {
		return new PictureResultLauncher(model);
	}

	public static PictureResultLauncher gallery(PictureSelectionModel model) {
		return new PictureResultLauncher(model);
	}

	@SuppressWarnings("unchecked")
	public void forResult(OnResultCallbackListener<LocalMedia> listener) {
		// A one-slot array lets the callback reach the launcher, which is assigned only after the
		// callback is created.
		ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
		// Registering without a lifecycle owner is allowed at any point in the activity's life,
		// but the entry must then be removed by hand.
		launcher[0] = host().getActivityResultRegistry().register("picture_selector_" + (nextKey++),
				new ActivityResultContracts.StartActivityForResult(), result -> {
					launcher[0].unregister();
					// A cancelled screen or one with no result intent gives an empty list, which
					// is reported as onCancel.
					ArrayList<LocalMedia> picked = result.getResultCode() == Activity.RESULT_OK && result.getData() != null
							? PictureSelector.obtainSelectorList(result.getData()) : new ArrayList<>();
					if (picked.isEmpty()) {
						listener.onCancel();
					} else {
						listener.onResult(picked);
					}
				});
		if (model instanceof PictureSelectionCameraModel) {
			((PictureSelectionCameraModel) model).forResultActivity(launcher[0]);
		} else {
			((PictureSelectionModel) model).forResult(launcher[0]);
		}
	}

	/** The activity of the selection (PictureSelector v3.11.1 keeps it in the model's selector). */
	private ComponentActivity host() {
		try {
			// Reads the model's private selector field and calls PictureSelector's private
			// getActivity on it; a missing field or method surfaces as IllegalStateException.
			java.lang.reflect.Field field = model.getClass().getDeclaredField("selector");
			field.setAccessible(true);
			Method getActivity = PictureSelector.class.getDeclaredMethod("getActivity");
			getActivity.setAccessible(true);
			return (ComponentActivity) getActivity.invoke(field.get(model));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("PictureSelector has no selector activity", e);
		}
	}
}
