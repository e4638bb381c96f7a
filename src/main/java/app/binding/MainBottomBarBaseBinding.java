/*
 * Holds six views of one layout as final fields: a Group, a shadow View, two FrameLayouts, a
 * BottomNavigationView and the ConstraintLayout root. The constructor assigns them all once and
 * registers no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBottomBarBaseBinding extends ViewDataBinding {
   @NonNull
   public final Group bottomBarGroup;
   @NonNull
   public final View bottomBarShadow;
   @NonNull
   public final FrameLayout bottomFrame;
   @NonNull
   public final BottomNavigationView bottomNavigation;
   @NonNull
   public final FrameLayout contentFrame;
   @NonNull
   public final ConstraintLayout rootLayout;

   /**
    * Parameter order differs from field order: the root arrives fourth and the content frame
    * fifth. Subclasses must therefore pass their slots in exactly this sequence.
    */
   public MainBottomBarBaseBinding(Object _bindingComponent, View _root, Group bottomBarGroup, View bottomBarShadow, FrameLayout bottomFrame, ConstraintLayout rootLayout, FrameLayout contentFrame, BottomNavigationView bottomNavigation) {
      super(_bindingComponent, _root, 0);
      this.bottomBarGroup = bottomBarGroup;
      this.bottomBarShadow = bottomBarShadow;
      this.bottomFrame = bottomFrame;
      this.rootLayout = rootLayout;
      this.contentFrame = contentFrame;
      this.bottomNavigation = bottomNavigation;
   }
}
