/*
 * Abstract data binding that hands subclasses seven choice widgets and one icon from a single
 * layout, with 0 observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.DoubleSingleChoose;
import com.lorvavel.vitiaz.weather.widget.FiveSingleChoose;
import com.lorvavel.vitiaz.weather.widget.ThreeSingleChoose;

public abstract class SingleChooseBinding extends ViewDataBinding {
    @NonNull
    public final DoubleSingleChoose choiceOne;
    @NonNull
    public final DoubleSingleChoose choiceTwo;
    /**
     * The only FiveSingleChoose field; every other choice except choiceSeven is a
     * DoubleSingleChoose.
     */
    @NonNull
    public final FiveSingleChoose choiceFive;
    @NonNull
    public final DoubleSingleChoose choiceThree;
    @NonNull
    public final DoubleSingleChoose choiceFour;
    @NonNull
    public final DoubleSingleChoose choiceSix;
    @NonNull
    public final ThreeSingleChoose choiceSeven;
    @NonNull
    public final ImageView iconView;

    /**
     * Parameters are positional and not in numeric order, with five before three. Of the seven
     * choice parameters, only the FiveSingleChoose and ThreeSingleChoose positions are checked by
     * type; the five DoubleSingleChoose ones compile in any order.
     */
    public SingleChooseBinding(Object bindingComponent, View root,
            DoubleSingleChoose choiceOne, DoubleSingleChoose choiceTwo,
            FiveSingleChoose choiceFive, DoubleSingleChoose choiceThree,
            DoubleSingleChoose choiceFour, DoubleSingleChoose choiceSix, ThreeSingleChoose choiceSeven,
            ImageView iconView) {
        super(bindingComponent, root, 0);
        this.choiceOne = choiceOne;
        this.choiceTwo = choiceTwo;
        this.choiceFive = choiceFive;
        this.choiceThree = choiceThree;
        this.choiceFour = choiceFour;
        this.choiceSix = choiceSix;
        this.choiceSeven = choiceSeven;
        this.iconView = iconView;
    }
}
