/* Stand-in for the unserved aFinal ViewInject (com.pelleRio.afinal.annotation.view): marks an activity field to be filled by FinalActivity, written from this project's calls. */
package com.pelleRio.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The field receives findViewById(id) when the FinalActivity sets its content view. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    /**
     * The library's click attributes are absent.
     */
    int id();
}
