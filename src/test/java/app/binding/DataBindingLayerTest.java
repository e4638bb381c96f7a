/*
 * Inflates two layouts through data binding under Robolectric and checks the generated bindings.
 * The main layout must give a MainBottomBarBinding whose root and child fields are bound to the
 * expected ids. On the planner layout, setting binding variable 2 to true must turn a section from
 * GONE to VISIBLE and change its toggle text.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingLayerTest {

    /**
     * The application is wrapped in AppTheme before inflating so the layouts' theme attributes
     * resolve. A null parent with attach false gives a detached root. The generic return is
     * checked at the caller's assignment, so a layout with an unexpected binding fails there with
     * a ClassCastException.
     */
    private static <T extends ViewDataBinding> T inflate(int layout) {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        return DataBindingUtil.inflate(inflater, layout, null, false);
    }

    @Test
    public void mainLayoutInflatesIntoItsBindingWithViewsBound() {
        ViewDataBinding binding = inflate(R.layout.activity_main);

        assertTrue(binding instanceof MainBottomBarBinding);
        MainBottomBarBinding main = (MainBottomBarBinding) binding;
        assertSame(main.getRoot(), main.rootLayout);
        assertEquals(R.id.ll_bottom_bar, main.bottomNavigation.getId());
        assertEquals(R.id.bottom_bar_group, main.bottomBarGroup.getId());
        assertEquals(R.id.fl_content, main.contentFrame.getId());
        // getBinding returning the same object shows the binding is registered on its root view,
        // not merely created.
        assertSame(main, DataBindingUtil.getBinding(main.getRoot()));
    }

    @Test
    public void expandedVariableShowsAndHidesTheQuestionSection() {
        OutfitQuestionBinding binding = inflate(R.layout.activity_ai_outfit_planner_layout);
        // Forces pending bindings to run now instead of on a later frame, so the assertion sees
        // the bound state.
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.expandLayout.getVisibility());

        // setVariable returns true only when this binding declares a variable with that id, so
        // this also checks the id.
        assertTrue(binding.setVariable(2, Boolean.TRUE));
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.expandLayout.getVisibility());
        assertEquals(binding.getRoot().getResources().getString(R.string.retract), binding.tvExpand.getText().toString());
    }
}
