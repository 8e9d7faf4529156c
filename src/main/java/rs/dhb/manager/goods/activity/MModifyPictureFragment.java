package rs.dhb.manager.goods.activity;

/** Upload counters of the goods pictures editor, reset before each submit. */
public class MModifyPictureFragment {
	public static int uploadedCount;
	public static int failedCount;
}
