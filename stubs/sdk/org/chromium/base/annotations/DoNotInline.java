/* Stand-in for Chromium base's DoNotInline annotation (Chromium's base library is not served): it
 * only tells a shrinker to keep the class's methods apart. */
package org.chromium.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface DoNotInline {
}
