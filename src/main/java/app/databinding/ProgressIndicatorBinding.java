/*
 * Declares the abstract binding for a page showing an icon, a label and a progress count, inflated
 * from a fixed layout resource. The values are boxed Integers in public fields, each with an
 * abstract setter that the subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensavo.smartfan.R;

public abstract class ProgressIndicatorBinding extends ViewDataBinding {
  public static final int ZERO;
  public Integer progress;
  public Integer label;
  public Integer icon;
  public final ImageView iconView;
  public final TextView labelView;
  public final TextView progressView;

  static {
    ZERO = 0;
  }

  public ProgressIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView iconView, ImageView logoView, TextView labelView,
                                  TextView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
    this.progressView = progressView;
  }

  public static ProgressIndicatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_page, root, attachToRoot);
  }

  /**
   * The subclass shows progress as a count out of four and uses label and icon as string and
   * drawable resource ids.
   */
  public abstract void setProgress(Integer progress);

  public abstract void setLabel(Integer label);

  public abstract void setIcon(Integer icon);
}
