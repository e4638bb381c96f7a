package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the recall UI templates (RecallConfig$UiTemplate fields) that show the weather; RecallUtil
 * reads it at run time to know which templates need the cached weather.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TemplateMarker {
}
