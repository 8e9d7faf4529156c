/*
 * Binds an editable, ordered list of goods pictures to a RecyclerView and changes that list in
 * place. A touch-down on a row's drag handle asks the OnStartDragListener to start a drag. The
 * delete button removes the picture from the shared list, animates the removal and then tells the
 * OnItemDeletedListener. Pictures that carry a bitmap show it directly; the others load their file
 * URL with Glide behind a solid-colour placeholder.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rs.dhb.R;

import java.util.List;

import rs.dhb.manager.goods.model.MPictureResult;

/** The goods pictures being edited: each row shows the picture, a drag handle and a delete button. */
public class MModifyPictureAdapter extends RecyclerView.Adapter<MModifyPictureAdapter.Holder> {
	public interface OnItemDeletedListener {
		void onItemDeleted();
	}

	public interface OnStartDragListener {
		void onStartDrag(RecyclerView.ViewHolder viewHolder);
	}

	/**
	 * The caller's own list is kept by reference. Deletions made here change the caller's list,
	 * and any reordering done elsewhere must move items in this same list.
	 */
	private final List<MPictureResult.MPictureData> pictures;
	private final Context context;
	private OnItemDeletedListener onItemDeletedListener;
	private OnStartDragListener onStartDragListener;

	public MModifyPictureAdapter(List<MPictureResult.MPictureData> pictures, Context context) {
		this.pictures = pictures;
		this.context = context;
	}

	public void setOnItemDeletedListener(OnItemDeletedListener listener) {
		onItemDeletedListener = listener;
	}

	public void setOnStartDragListener(OnStartDragListener listener) {
		onStartDragListener = listener;
	}

	@NonNull
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_m_modify_picture, parent, false));
		// The handler returns false, so the touch stays unconsumed and the handle keeps its normal
		// touch handling.
		holder.drag.setOnTouchListener((v, event) -> {
			// Only ACTION_DOWN starts the drag, so a single touch gesture starts it once.
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN && onStartDragListener != null) {
				onStartDragListener.onStartDrag(holder);
			}
			return false;
		});
		holder.delete.setOnClickListener(v -> {
			// The position is read at click time because earlier deletions shift the rows.
			// NO_POSITION means the row is not bound to a current item, so the click is ignored.
			int position = holder.getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			// The item is removed from the list before notifyItemRemoved, which keeps getItemCount
			// in step with the removal animation.
			pictures.remove(position);
			notifyItemRemoved(position);
			if (onItemDeletedListener != null) {
				onItemDeletedListener.onItemDeleted();
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull Holder holder, int position) {
		MPictureResult.MPictureData picture = pictures.get(position);
		if (picture.getBitmap() != null) {
			// Clearing Glide first cancels any URL load still pending for this recycled view, so a
			// late load cannot replace the bitmap.
			Glide.with(context).clear(holder.picture);
			holder.picture.setImageBitmap(picture.getBitmap());
		} else {
			Glide.with(context).load(picture.getFile_url()).placeholder(new ColorDrawable(0xFFDDDDDD)).into(holder.picture);
		}
	}

	@Override
	public int getItemCount() {
		return pictures.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		final ImageView picture;
		final View drag;
		final View delete;

		Holder(View itemView) {
			super(itemView);
			picture = itemView.findViewById(R.id.picture_iv);
			drag = itemView.findViewById(R.id.picture_drag);
			delete = itemView.findViewById(R.id.picture_delete);
		}
	}
}
