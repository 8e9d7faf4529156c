/*
 * Holds a pictures reply as a list of MPictureData. Each entry carries either a stored file's
 * fields or, for a picture made on the device, its bitmap and upload flag.
 */
package rs.dhb.manager.goods.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/** The pictures of one goods item (GoodsManager/goodsResourceDetail), in their display order. */
public class MPictureResult {
	private List<MPictureData> data;

	public List<MPictureData> getData() {
		return data;
	}

	/** One picture: stored ones carry their file fields; a new one holds its bitmap until uploaded. */
	public static class MPictureData implements Serializable {
		/**
		 * Transient, so a picture passed on through Java serialization arrives with a null bitmap
		 * and keeps only its other fields.
		 */
		private transient Bitmap bitmap;
		/**
		 * False until set, so a new picture counts as not uploaded.
		 */
		private boolean uploaded;
		private String sort;
		private long file_size;
		private String oss_file_path;
		private String oss_file_name;
		private String file_url;

		public Bitmap getBitmap() {
			return bitmap;
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public boolean isUploaded() {
			return uploaded;
		}

		public void setUploaded(boolean uploaded) {
			this.uploaded = uploaded;
		}

		public String getSort() {
			return sort;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		/**
		 * Size, path and name have setters only: this class fills them in but never reads them
		 * back.
		 */
		public void setFile_size(long file_size) {
			this.file_size = file_size;
		}

		public void setOss_file_path(String oss_file_path) {
			this.oss_file_path = oss_file_path;
		}

		public void setOss_file_name(String oss_file_name) {
			this.oss_file_name = oss_file_name;
		}

		public String getFile_url() {
			return file_url;
		}

		public void setFile_url(String file_url) {
			this.file_url = file_url;
		}
	}
}
