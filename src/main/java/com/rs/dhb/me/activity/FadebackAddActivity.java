/*
 * Collects a written suggestion and photos, then sends them in two stages. Photos start from a
 * chooser dialog or the camera, are cropped via onActivityResult and shown on a row of buttons,
 * with each plain bitmap kept in a map under its button's id. Submitting posts the text as request
 * 901; its reply supplies a content id, and only then are the stored photos written to files and
 * uploaded as request 9527. Upload replies of either outcome are counted against the round's size,
 * so the screen closes once all photos are accepted and offers a retry when some fail.
 */
package com.rs.dhb.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.callback.DialogCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.view.MessageDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.rsung.dhbplugin.file.FileUtil;
import com.rsung.dhbplugin.image.ImageUtil;
import com.rsung.dhbplugin.image.crop.CropHelper;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.view.LoadingDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also listens to its own clicks and to the network replies for both request codes; each callback
 * branches on 901 versus 9527.
 */
public class FadebackAddActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

	@Bind(R.id.btn_add)
	Button okBtn;
	@Bind(R.id.ibtn_back)
	ImageButton ibtnBack;
	@Bind(R.id.add_extra_remark_l)
	RelativeLayout inputLayout;
	@Bind(R.id.tv_count)
	TextView tvCount;
	@Bind(R.id.lay_fdbk_type)
	RelativeLayout typeChoiseLayout;

	@Bind(R.id.fdbk_type_tv)
	TextView typeV;

	@Bind(R.id.edt_suggestion)
	EditText edtSuggestion;

	/**
	 * Buttons in on-screen order from left to right, each either the plus button or a photo;
	 * showPhoto adds only while fewer than five exist.
	 */
	private List<Button> imageButtons = new ArrayList<Button>();
	/**
	 * Plain photo per button, keyed by the button's view id; plus buttons have no entry. Accepted
	 * uploads are removed, so after a round only failed photos remain.
	 */
	Map<Integer, Bitmap> bitmaps = new HashMap<>();

	/**
	 * Directory for the camera and crop files, computed once when the class loads.
	 */
	private static final String PHOTO_DIR = FileUtil.getDirectoryPath(Environment.getExternalStorageDirectory() + "/DHBCutPicture");
	private static final String PHOTO_NAME = "dhb_photo.jpg";
	private static final String THUMB_PHOTO_NAME = "t_dhb_photo.jpg";

	/**
	 * Matched in onActivityResult to start cropping the camera shot.
	 */
	private static final int REQUEST_CAPTURE = 1458;

	private File photoFile;
	private File thumbFile;
	private PictureChoiseDialog pictureDialog;
	/**
	 * Photos sent in the current upload round; finishedUploads counts replies of any outcome, and
	 * the round ends when the two are equal.
	 */
	private int uploadCount;
	private int finishedUploads;
	/**
	 * Id from the accepted text submission, sent with every photo upload to attach it to that
	 * feedback.
	 */
	private String contentId;
	MessageDialog retryDialog;
	List<FeedbackType> feedbackTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fadeback_add);
		ButterKnife.bind(this);

		bindListeners();

		// Both files are reused for every photo, so each new pick overwrites the last; the decoded
		// bitmap in bitmaps is what survives.
		photoFile = FileUtil.createFile(PHOTO_DIR + "/" + PHOTO_NAME);
		thumbFile = FileUtil.createFile(PHOTO_DIR + "/" + THUMB_PHOTO_NAME);
		// The empty instance exists only to call the builder; each activity gets five fresh,
		// unselected entries.
		feedbackTypes = new FeedbackType().buildFeedbackTypes();
	}

	private void bindListeners() {

		okBtn.setOnClickListener(this);

		ibtnBack.setOnClickListener(this);

		typeChoiseLayout.setOnClickListener(this);

		edtSuggestion.addTextChangedListener(new SuggestionTextWatcher(this));

		// Starts the row with a single plus button in the first slot.
		addAddButton(false);
	}

	// 调整加号和图片位置
	private void adjustButtonMargins() {
		// Places buttons by list index: leftMargin = 30dip + i·(29dip + 110dip). For i = 2 that is
		// 30 + 2·139 = 308 dip, converted to pixels by getDimension. Needed after a front insert
		// or a removal, which leave other margins stale.
		int buttonW = (int) getResources().getDimension(R.dimen.dimen_110_dip);
		int leftMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
		int margin = (int) getResources().getDimension(R.dimen.dimen_29_dip);

		for (int i = 0; i < imageButtons.size(); i++) {
			Button button = imageButtons.get(i);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
			layoutParams.leftMargin = leftMargin + margin * i + i * buttonW;
			button.setLayoutParams(layoutParams);
		}
	}

	// 保存图片
	private void showPhoto(File file) {

		// Below five buttons a new one is appended and takes the photo, leaving the plus button at
		// index 0. At exactly five, four photos plus the plus button in front, the photo goes onto
		// the plus button itself.
		Button imageButton = null;

		if (imageButtons.size() < 5) {
			addAddButton(false);
			imageButton = imageButtons.get(imageButtons.size() - 1);
		} else if (imageButtons.size() == 5) {
			imageButton = imageButtons.get(0);
		}

		// The button shows the photo combined with a delete badge, while bitmaps keeps the plain
		// photo for upload; tag T marks a photo button, F a plus button.
		Bitmap photo = ImageUtil.decodeUri(this, Uri.fromFile(file));
		Bitmap del = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
		imageButton.setBackgroundDrawable(new BitmapDrawable(ImageUtil.combine(photo, del)));
		imageButton.setTag("T");

		bitmaps.put(imageButton.getId(), photo);

	}

	// 裁剪图片
	private void cropPhoto(Uri uriFrom, Uri uriTo) {
		CropHelper.startCrop(this, uriFrom, uriTo);
	}

	private void onPictureChosen(int resultCode, Intent data) {

		// The chooser is dismissed whatever the result.
		pictureDialog.dismiss();

		if (resultCode == Activity.RESULT_OK) {
			// requestCode was stored when the crop began: a 9162 pick was cropped into photoFile,
			// a camera shot into thumbFile.
			showPhoto(requestCode == 9162 ? photoFile : thumbFile);
		}
	}

	// 弹出拍照还是选择图片的对话框
	final void showPictureDialog() {

		pictureDialog = new PictureChoiseDialog(this, R.style.Translucent_NoTitle, new PictureChoiseListener(this));
		pictureDialog.setAnimationStyle(R.style.dialog_up_anim);
		pictureDialog.show();
	}

	// 打开相机拍照
	final void openCamera() {
		// Without external storage nothing happens. The shot goes straight to photoFile through
		// EXTRA_OUTPUT.
		if (FileUtil.hasSdCard()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, REQUEST_CAPTURE);
		}
	}

	// 添加一个加号按钮
	private void addAddButton(boolean isInFront) {

		int buttonW = (int) getResources().getDimension(R.dimen.dimen_110_dip);
		int leftMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
		int leftMarginFirst = (int) getResources().getDimension(R.dimen.dimen_30_dip);
		int margin = (int) getResources().getDimension(R.dimen.dimen_29_dip);
		int topMargin = (int) getResources().getDimension(R.dimen.dimen_10_dip);

		if (imageButtons.size() > 0) {

			// An appended button takes the slot after the last one by the same formula as
			// adjustButtonMargins. A front insert takes the first slot and needs a later
			// adjustButtonMargins call to shift the rest.
			leftMargin = leftMargin + margin * imageButtons.size() + imageButtons.size() * buttonW;
		}

		Button imageBtn = new Button(this);
		imageBtn.setBackgroundResource(R.drawable.add);
		imageBtn.setTag("F");
		// A fresh id: it also keys bitmaps and names the upload file, so no two buttons share one.
		imageBtn.setId(View.generateViewId());

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonW, buttonW);
		params.addRule(RelativeLayout.BELOW, tvCount.getId());
		if (!isInFront) {
			params.leftMargin = leftMargin;
		} else {
			params.leftMargin = leftMarginFirst;
		}
		params.topMargin = topMargin;
		imageBtn.setLayoutParams(params);
		imageBtn.setOnClickListener(new ImageButtonClickListener(this));

		if (isInFront) {
			imageButtons.add(0, imageBtn);
		} else {
			imageButtons.add(imageBtn);
		}

		inputLayout.addView(imageBtn);

	}

	// 供图片按钮的点击监听删除按钮
	static void removeImageButtonOf(FadebackAddActivity activity, View view) {
		// Static route to the private remover for code holding only the activity and the clicked
		// view.
		activity.removeImageButton(view);
	}

	// 删除图片按钮
	private void removeImageButton(View view) {
		// Removing by view id works because each button received its own generated id.
		bitmaps.remove(view.getId());
		imageButtons.remove(view);
		inputLayout.removeView(view);
		// Four photos left after a removal means the row had five photos and no plus button, so
		// one is put back in front.
		if (bitmaps.size() == 4) {
			addAddButton(true);
		}
		// 重新设置所有按钮的位置
		adjustButtonMargins();
	}

	PopupWindow typePopup;

	protected void showTypePopup() {
		View contentView = getLayoutInflater().inflate(R.layout.popwind_layout, null, false);
		// Popup is 80% of the screen wide, offset right by 10% of it; on a 1080 px screen that is
		// 864 px wide at x offset 108.
		int popupWidth = (int) (AppConfig.screenWidth * 0.8);
		int xoffset = (int) (AppConfig.screenWidth * 0.1);
		ListView typeLv = contentView.findViewById(R.id.pop_type_lv);

		typeLv.setAdapter(new TypeAdapter());
		// 创建一个PopuWidow对象
		typePopup = new PopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		contentView.setOnTouchListener(new PopupTouchListener(this));

		typeLv.setOnItemClickListener(new TypeItemClickListener(this));
		typePopup.showAsDropDown(typeChoiseLayout, xoffset, 10);
	}

	private void toggleTypePopup() {

		// A non-null field means the popup was opened here; a second tap dismisses and clears it,
		// so the next tap builds a fresh popup and adapter.
		if (null != typePopup) {
			typePopup.dismiss();
			typePopup = null;
			return;
		}
		showTypePopup();
	}

	private class TypeAdapter extends BaseAdapter {
		private LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

		public TypeAdapter() {
		}

		@Override
		public int getCount() {
			// Reads the activity's list directly, so selection changes show on the next redraw.
			return feedbackTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return feedbackTypes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			FeedbackType type = feedbackTypes.get(position);
			ViewHolder holder;
			// Rows are recycled through the holder in the tag; both selection branches are needed
			// so a reused row does not keep its previous state.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.od_filter_lv_layout, null);
				holder.titleView = convertView.findViewById(R.id.pp_lv_tv);
				holder.likeView = convertView.findViewById(R.id.pp_lv_like);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.titleView.setText(type.getName());
			if (type.isSelected()) {
				holder.likeView.setSelected(true);
			} else {
				holder.likeView.setSelected(false);
			}

			return convertView;
		}

		class ViewHolder {
			TextView titleView;
			TextView likeView;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.ibtn_back:
				finish();
				break;
			case R.id.lay_fdbk_type:
				toggleTypePopup();

				break;
			case R.id.btn_add:
				// Empty text and text under four characters are rejected with a toast before any
				// request is made.
				String comment = edtSuggestion.getText().toString();
				if (StringUtils.isEmpty(comment)) {
					ToastUtil.show(getApplicationContext(), "请输入您要反馈的内容");
				} else if (comment.length() < 4) {
					ToastUtil.show(getApplicationContext(), "请输入4-200字符");
				} else {
					submitFeedback(comment);
				}
				break;

			default:
				break;
		}
	}

	private void submitFeedback(String content) {
		LoadingDialog.show(this, "加载中...");

		// Request 901 carries skey and the text as JSON under val, with c and a naming the server
		// action; its reply returns under the same code.
		String url = C.BaseUrl;
		Map<String, String> feedBack = new HashMap<>();
		feedBack.put("skey", AppConfig.skey);
		feedBack.put("feedback_value", content);

		Map<String, String> feedBackParams = new HashMap<>();
		feedBackParams.put("c", "DingHuo");
		feedBackParams.put("a", "feedBack");
		feedBackParams.put("val", JsonUtil.encode(feedBack));
		ImageHelper.request(this, url, 901, feedBackParams);
	}

	private void finishOrUpload() {
		// No stored photos means the text alone completes the feedback.
		if (null == bitmaps || bitmaps.size() <= 0) {
			ToastUtil.show(getApplicationContext(), "留言成功,我们会尽快处理");
			finish();
		} else {
			uploadImages();
		}
	}

	final void uploadImages() {
		// Round size is read from bitmaps on each call, so a later round sends only photos not yet
		// accepted.
		uploadCount = bitmaps.size();
		LoadingDialog.show(this, "");
		Map<String, String> feedBackParams = new HashMap<>();
		feedBackParams.put("skey", AppConfig.skey);
		Map<String, String> content = new HashMap<>();
		content.put("content_table", "common_feedback");
		content.put("content_id", contentId);
		feedBackParams.put("content", JsonUtil.encodeContent(content));

		Map<String, String> upLoadFeedBackParams = new HashMap<>();
		upLoadFeedBackParams.put("c", "DingHuo");
		upLoadFeedBackParams.put("a", "uploadAttachment");
		upLoadFeedBackParams.put("val", JsonUtil.encode(feedBackParams));
		// Each photo is written as JPEG at quality 80 to a file named by its button id. The id is
		// also passed to uploadFile as a string, and replies are read with that id as their first
		// element.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DHBupload";
		File directory = new File(path);
		if (!directory.exists() && !directory.isDirectory()) {
			directory.mkdirs();
		}

		for (int id : bitmaps.keySet()) {
			try {
				Bitmap bitmap = bitmaps.get(id);
				File file = new File(path + "/" + id);
				try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
					bos.flush();
				}
				FileUtil.uploadFile(C.BaseUrl, String.valueOf(id), file, upLoadFeedBackParams, this);
			} catch (IOException e) {
				e.printStackTrace();
				// a photo that could not be written counts as a failed upload of the round
				networkFailure(9527, new String[]{String.valueOf(id), String.valueOf(e.getMessage())});
			}
		}
	}

	@Override
	public void networkSuccess(int requestCode, Object response) {
		// Text reply: the input is cleared whether or not the server accepted it.
		if (requestCode == 901) {
			edtSuggestion.setText("");
			if (JsonUtil.isSuccess(response.toString())) {
				// content_id from the data object must exist before any photo can be attached.
				contentId = JsonUtil.getValue(response.toString(), "data", "content_id").toString();
				finishOrUpload();
			} else {
				ToastUtil.show(getApplicationContext(), "留言失败");
				LoadingDialog.dismiss();
			}
		} else if (requestCode == 9527) {
			// Upload reply is an id and a body. Every reply counts toward the round, but only an
			// accepted one removes its photo. Example: three photos, two accepted, one failed;
			// after the third reply finishedUploads is 3 and one entry remains, so the retry
			// dialog opens.
			finishedUploads++;
			String[] result = (String[]) response;
			String id = result[0];
			if (JsonUtil.isSuccess(result[1])) {
				bitmaps.remove(Integer.parseInt(id));
				// Closes only when this was the round's last reply and no photo is left.
				if (finishedUploads == uploadCount && bitmaps.isEmpty()) {
					LoadingDialog.dismiss();
					ToastUtil.show(getApplicationContext(), "留言成功,我们会尽快处理");
					finish();
				}
			}
			// Retry is offered only after every reply in the round has arrived and some photos
			// failed, whichever reply came last. The counter is reset for the next round.
			if (finishedUploads == uploadCount && !bitmaps.isEmpty()) {
				finishedUploads = 0;
				LoadingDialog.dismiss();
				retryDialog = new MessageDialog(this, R.style.Translucent_NoTitle, retryListener, "提示", "图片上传失败，是否重新上传?", null);
				retryDialog.show();
			}
		}
	}

	/**
	 * Retry handling lives in a separate callback that holds this activity.
	 */
	private DialogCallback retryListener = new RetryUploadCallback(this);

	@Override
	public void networkFailure(int requestCode, Object response) {
		if (requestCode == 901) {
			// A failed text request shows a toast and leaves the form open.
			ToastUtil.show(getApplicationContext(), "留言失败！");
		} else if (requestCode == 9527) {
			// A failed upload counts toward the round but keeps its photo; uploadImages also
			// routes file-write errors here. The loading dialog is hidden on each failure, not
			// only the last.
			finishedUploads++;
			LoadingDialog.dismiss();
			if (finishedUploads == uploadCount && !bitmaps.isEmpty()) {
				finishedUploads = 0;
				LoadingDialog.dismiss();
				retryDialog = new MessageDialog(this, R.style.Translucent_NoTitle, retryListener, "提示", "图片上传失败，是否重新上传?", null);
				retryDialog.show();
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 调用剪切方法
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 9162) {
				// Remembering the source tells onPictureChosen where the crop went: a 9162
				// result's Uri is cropped into photoFile.
				this.requestCode = requestCode;
				cropPhoto(data.getData(), Uri.fromFile(photoFile));
			} else if (requestCode == CropHelper.REQUEST_CROP) {

				onPictureChosen(resultCode, data);

			} else if (requestCode == REQUEST_CAPTURE) {
				this.requestCode = requestCode;
				// The camera already wrote photoFile, so the crop reads it and writes thumbFile,
				// keeping source and destination apart.
				cropPhoto(Uri.fromFile(photoFile), Uri.fromFile(thumbFile));
			}
		}
	}

	/**
	 * Source request code of the crop in progress, set before cropping and read after it.
	 */
	private int requestCode;

	/**
	 * Non-static inner class, so each instance holds the activity; it carries only a name and a
	 * selection flag.
	 */
	class FeedbackType {
		private boolean selected;
		private String name;

		/**
		 * Returns a new list of five types in fixed order, all unselected; the receiver's own
		 * fields are not used.
		 */
		public List<FeedbackType> buildFeedbackTypes() {
			List<FeedbackType> typeList = new ArrayList<>();

			typeList.add(new FeedbackType("功能建议"));
			typeList.add(new FeedbackType("用户体验"));
			typeList.add(new FeedbackType("视觉设计"));
			typeList.add(new FeedbackType("系统BUG"));
			typeList.add(new FeedbackType("其他意见"));
			return typeList;
		}

		public FeedbackType() {
			super();
		}

		public FeedbackType(String name) {
			super();
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

	}

}
