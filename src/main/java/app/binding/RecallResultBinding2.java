/*
 * Binds a RecallResultViewModel to three views: its titleText LiveData to the title, providerName
 * to a second text view and gpsVisibility to an image's visibility. setResult marks everything
 * dirty and schedules a pass. executeBindings then snapshots and clears the flags, re-registers
 * observers on the LiveData fields the flags touch, and writes only the views those flags cover.
 * Later LiveData changes return through onFieldChange, which sets one bit per field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.recall.result.RecallResultViewModel;

public final class RecallResultBinding2 extends RecallResultBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final FrameLayout mboundView0;

  @NonNull
  public final TextView mboundView2;

  @NonNull
  public final ImageView mboundView3;

  /**
   * Bit layout: 1 titleText changed, 2 gpsVisibility changed, 4 providerName changed, 8 result
   * replaced, 16 full invalidate; 0x1f covers them all.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();

    // Only the back icon and result list have ids here; slots 1 to 3 are found without an id
    // entry, so the mboundView fields are the only handle on two of them.
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.rv_result, 5);
  }

  public RecallResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private RecallResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[4], (RecyclerView) bindings[5],
        (TextView) bindings[1]);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 16 is the full-invalidate bit, which every mask in executeBindings includes, so the next
      // pass rereads all three LiveData values.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (3 == variableId) {
      setResult((RecallResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setResult(@Nullable RecallResultViewModel result) {
    this.result = result;
    synchronized(this) {
      // Bit 8 is also in all three masks, so replacing the view model refreshes every view even if
      // its LiveData values are unchanged.
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, so 0, 1 and 2 stand for
    // titleText, gpsVisibility and providerName; other ids are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeResultTitleText((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeResultGpsVisibility((MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onChangeResultProviderName((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeResultTitleText(
      MutableLiveData<String> resultTitleText, int fieldId) {
    // LiveData observers report changes with fieldId 0; returning true tells the base class a
    // rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeResultGpsVisibility(
      MutableLiveData<Integer> resultGpsVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeResultProviderName(
      MutableLiveData<String> resultProviderName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    int resultGpsVisibilityInt = 0;
    String resultProviderNameGetValue = null;
    MutableLiveData<String> resultProviderNameAndroidxLifecycleMutableLiveDataJavaLangString = null;
    Integer resultGpsVisibilityAndroidxLifecycleMutableLiveDataJavaLangIntegerGetValue = null;
    String resultTitleTextGetValue = null;
    MutableLiveData<Integer> resultGpsVisibilityAndroidxLifecycleMutableLiveDataJavaLangInteger = null;
    MutableLiveData<String> resultTitleTextAndroidxLifecycleMutableLiveDataJavaLangString = null;
    RecallResultViewModel result = this.result;

    // Flags are copied and reset under the lock, so a change arriving during this pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is titleText (1), result (8) and invalidate (16). Example: if only providerName
      // changed, the flags are 4, 4 & 0x19 is 0, and the title is neither reread nor rewritten.
      if ((dirtyFlags & 0x19L) != 0) {
        // read result.titleText
        resultTitleTextAndroidxLifecycleMutableLiveDataJavaLangString = (result != null) ? result.titleText : null;
        // Registering slot 0 with the current LiveData moves the observer to the new object when
        // result changes; passing null stops observing.
        updateLiveDataRegistration(0, resultTitleTextAndroidxLifecycleMutableLiveDataJavaLangString);


        if (resultTitleTextAndroidxLifecycleMutableLiveDataJavaLangString != null) {
          // read result.titleText.getValue()
          resultTitleTextGetValue = resultTitleTextAndroidxLifecycleMutableLiveDataJavaLangString.getValue();
        }
      }
      // 0x1a is gpsVisibility (2), result and invalidate; safeUnbox below turns a null value, or a
      // null result, into 0, which is View.VISIBLE.
      if ((dirtyFlags & 0x1aL) != 0) {

        // read result.gpsVisibility
        resultGpsVisibilityAndroidxLifecycleMutableLiveDataJavaLangInteger = (result != null) ? result.gpsVisibility : null;
        updateLiveDataRegistration(1, resultGpsVisibilityAndroidxLifecycleMutableLiveDataJavaLangInteger);


        if (resultGpsVisibilityAndroidxLifecycleMutableLiveDataJavaLangInteger != null) {
          // read result.gpsVisibility.getValue()
          resultGpsVisibilityAndroidxLifecycleMutableLiveDataJavaLangIntegerGetValue = resultGpsVisibilityAndroidxLifecycleMutableLiveDataJavaLangInteger.getValue();
        }


        // read ViewDataBinding.safeUnbox(result.gpsVisibility.getValue())
        resultGpsVisibilityInt = ViewDataBinding.safeUnbox(resultGpsVisibilityAndroidxLifecycleMutableLiveDataJavaLangIntegerGetValue);
      }
      // 0x1c is providerName (4), result and invalidate; with a null result the text view is set
      // to null.
      if ((dirtyFlags & 0x1cL) != 0) {

        // read result.providerName
        resultProviderNameAndroidxLifecycleMutableLiveDataJavaLangString = (result != null) ? result.providerName : null;
        updateLiveDataRegistration(2, resultProviderNameAndroidxLifecycleMutableLiveDataJavaLangString);


        if (resultProviderNameAndroidxLifecycleMutableLiveDataJavaLangString != null) {
          // read result.providerName.getValue()
          resultProviderNameGetValue = resultProviderNameAndroidxLifecycleMutableLiveDataJavaLangString.getValue();
        }
      }
    }
    // Views are written outside the lock from the values read above, each write repeating its read
    // mask so a view changes only when its value was recomputed.
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, resultProviderNameGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.mboundView3.setVisibility(resultGpsVisibilityInt);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, resultTitleTextGetValue);
    }
  }
}
