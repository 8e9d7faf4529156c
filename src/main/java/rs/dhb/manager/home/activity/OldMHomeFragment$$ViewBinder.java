/*
 * ButterKnife view binder for OldMHomeFragment. bind looks up each required view by id in source,
 * casts it and assigns the matching package-visible field on the target; unbind sets those five
 * fields back to null.
 */
package rs.dhb.manager.home.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class OldMHomeFragment$$ViewBinder<T extends OldMHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout lacking any of these five ids
    // fails at bind time. Field names differ from the ids, e.g. weekV is id_friend_tv.
    view = finder.findRequiredView(source, R.id.id_friend_tv, "field 'weekV'");
    target.weekV = finder.castView(view, R.id.id_friend_tv, "field 'weekV'");
    view = finder.findRequiredView(source, R.id.id_tab_line_iv, "field 'mTabLineIv'");
    target.mTabLineIv = finder.castView(view, R.id.id_tab_line_iv, "field 'mTabLineIv'");
    view = finder.findRequiredView(source, R.id.id_page_vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.id_page_vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.id_chat_tv, "field 'todayV'");
    target.todayV = finder.castView(view, R.id.id_chat_tv, "field 'todayV'");
    view = finder.findRequiredView(source, R.id.id_contacts_tv, "field 'monthV'");
    target.monthV = finder.castView(view, R.id.id_contacts_tv, "field 'monthV'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the old views.
    target.weekV = null;
    target.mTabLineIv = null;
    target.viewPager = null;
    target.todayV = null;
    target.monthV = null;
  }
}
