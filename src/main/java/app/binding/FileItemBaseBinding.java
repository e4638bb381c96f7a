package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the file list items; their views are not exposed as fields.
 */
public abstract class FileItemBaseBinding extends ViewDataBinding {
    protected FileItemBaseBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
