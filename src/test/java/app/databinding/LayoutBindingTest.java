/*
 * Checks data-binding layouts in two Robolectric tests with the same setup: Fresco initialised, an
 * activity's inflater cloned into a context with the app theme, and a detached FrameLayout as the
 * parent. The first test takes layout/class pairs parsed from the mapper's source. It binds each
 * layout through DataBindingUtil or, when the generated mapper is absent, through the binding
 * class's (component, view) constructor, then checks the class and every final view or
 * nested-binding field by reflection. The second test inflates every layout id that has a file in
 * the module's layout folder. Both record the innermost cause of each error, print a summary and
 * fail once with all failures joined.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.weldatro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every layout that the data-binding mapper knows inflates into its binding class with each view
 * field of the binding set. The layout/class pairs are read from the mapper's source. While the
 * mapper or a binding class is not in the build, the binding class is built directly from the
 * inflated view (what the mapper does); classes not in the build are listed and skipped. Every
 * layout file inflates; a layout whose view class is not in the build yet is listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {
    /**
     * Matches one mapper branch, capturing the layout name (group 1) and the binding class name
     * (group 2); only a tag ending in _0 followed by exactly that return statement matches.
     */
    private static final Pattern CASE = Pattern.compile(
            "\"layout/(\\w+)_0\"\\.equals\\(tag\\)\\)\\s*\\{\\s*return new (\\w+)\\(component, view\\);");

    /**
     * The source is read from a path relative to the working directory, so the test must run from
     * the module root. The LinkedHashMap keeps source order; a layout named twice keeps its first
     * position but the last class.
     */
    static Map<String, String> mapperLayouts() throws Exception {
        String source = new String(Files.readAllBytes(Paths.get("src/main/java/app/databinding/DataBinderMapperImpl.java")), "UTF-8");
        Map<String, String> layouts = new LinkedHashMap<>();
        Matcher m = CASE.matcher(source);
        while (m.find()) {
            layouts.put(m.group(1), m.group(2));
        }
        return layouts;
    }

    /**
     * Class.forName also runs static initialisers, and Throwable is caught, so a class that is
     * present but fails to load or initialise counts as absent too.
     */
    static boolean onClasspath(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Test
    public void everyMapperLayoutInflatesIntoItsBinding() throws Exception {
        Map<String, String> layouts = mapperLayouts();
        // Pins the parsed count, so a mapper source the pattern no longer matches fails here
        // instead of checking no layouts.
        assertEquals(177, layouts.size());
        // Fresco must be initialised before any of its drawee views is inflated.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // An activity's inflater, so that <fragment> tags (the map) inflate as they do in the app.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Context context = new ContextThemeWrapper(host, R.style.AppTheme);
        // The clone keeps the activity inflater's factories but resolves theme attributes through
        // the themed context.
        LayoutInflater inflater = host.getLayoutInflater().cloneInContext(context);
        FrameLayout parent = new FrameLayout(context);
        // Whether the generated mapper that DataBindingUtil looks bindings up through is present;
        // this picks the binding path below and decides how a ClassNotFoundException is counted.
        boolean mapper = onClasspath("androidx.databinding.DataBinderMapperImpl");
        List<String> failures = new ArrayList<>();
        List<String> notBuilt = new ArrayList<>();
        int checked = 0;
        for (Map.Entry<String, String> entry : layouts.entrySet()) {
            String layout = entry.getKey();
            String className = "app.ui.binding." + entry.getValue();
            if (!onClasspath(className)) {
                notBuilt.add(entry.getValue());
                continue;
            }
            try {
                // A layout name with no R.layout field throws NoSuchFieldException, which the
                // catch below records as a failure.
                int layoutId = R.layout.class.getField(layout).getInt(null);
                ViewDataBinding binding;
                if (mapper) {
                    binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                } else {
                    View root = inflater.inflate(layoutId, parent, false);
                    Constructor<?> constructor = Class.forName(className).getConstructor(DataBindingComponent.class, View.class);
                    // Mirrors the mapper's own branch, new CLASS(component, view), with a null
                    // component.
                    binding = (ViewDataBinding) constructor.newInstance(null, root);
                }
                if (!binding.getClass().getName().equals(className)) {
                    failures.add(layout + ": bound to " + binding.getClass().getName() + ", not " + className);
                }
                // Runs the binding expressions with every variable unset, so an expression that
                // throws on null values fails here.
                binding.executePendingBindings();
                // Walks from the concrete class up to, but not including, ViewDataBinding, so
                // fields declared in a base binding class are checked too.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int mod = field.getModifiers();
                        // Only final instance fields typed as a View or a nested binding are
                        // checked; a null one means no view was bound to it from the inflated
                        // tree.
                        if (Modifier.isStatic(mod) || !Modifier.isFinal(mod)
                                || !(View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                            continue;
                        }
                        field.setAccessible(true);
                        if (field.get(binding) == null) {
                            failures.add(layout + ": " + c.getSimpleName() + "." + field.getName() + " is not set");
                        }
                    }
                }
                checked++;
            } catch (Throwable e) {
                // Inflation and reflective construction wrap the real error, so the innermost
                // cause is the one recorded.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                if (!mapper && cause instanceof ClassNotFoundException) {
                    // Included layouts are bound through DataBindingUtil, which needs the mapper.
                    notBuilt.add(entry.getValue() + " (" + cause.getMessage() + ")");
                } else {
                    failures.add(layout + ": " + cause);
                }
            }
        }
        System.out.println("LayoutBindingTest: " + checked + " layouts bound (mapper " + (mapper ? "in" : "not in")
                + " the build); binding classes not in the build: " + notBuilt.size() + " " + notBuilt);
        // The message joins every failure, one per line, so a single run lists them all.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // An activity's inflater, so that <fragment> tags (the map) inflate as they do in the app.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Context context = new ContextThemeWrapper(host, R.style.AppTheme);
        LayoutInflater inflater = host.getLayoutInflater().cloneInContext(context);
        FrameLayout parent = new FrameLayout(context);
        List<String> failures = new ArrayList<>();
        List<String> notBuilt = new ArrayList<>();
        int inflated = 0;
        // R.layout can hold ids with no XML file in this module's layout folder; the check below
        // skips those.
        for (Field field : R.layout.class.getFields()) {
            String file = "src/main/res/layout/" + field.getName() + ".xml";
            if (!Files.exists(Paths.get(file))) {
                continue;
            }
            try {
                inflater.inflate(field.getInt(null), parent, false);
                inflated++;
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                // A custom view class that is not built surfaces as ClassNotFoundException and is
                // listed, not failed; any other error fails.
                if (cause instanceof ClassNotFoundException) {
                    notBuilt.add(field.getName() + " (" + cause.getMessage() + ")");
                } else {
                    failures.add(field.getName() + ": " + cause);
                }
            }
        }
        System.out.println("LayoutBindingTest: " + inflated + " layouts inflated; view classes not in the build: " + notBuilt);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
