// Stand-in for com.csdn.roundview (not served by the registries here): the container that the
// layouts use for feed ads.
package com.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {
  public RoundFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
