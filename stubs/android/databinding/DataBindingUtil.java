// Stand-in for the data-binding runtime: sets an activity's layout and binds it through the app's
// <package>.databinding.XxxBinding class (activity_main -> ActivityMainBinding) and its static bind(View).
package android.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;

public class DataBindingUtil {

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        // Finds the binding class by name from the layout name and calls its bind(View); the
        // library instead looks bindings up in its generated mapper.
        StringBuilder name = new StringBuilder(activity.getPackageName()).append(".databinding.");
        for (String part : activity.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        name.append("Binding");
        try {
            Class<?> bindingClass = Class.forName(name.toString(), true, activity.getClassLoader());
            return (T) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class " + name + " with bind(View)", e);
        }
    }
}
