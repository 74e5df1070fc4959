// Stand-in for afinal's net.tsz.afinal.annotation.sqlite.Id (the SQLite ORM; the code's obfuscated a.a.a.a.a.a_2):
// marks the primary-key field and names its column.
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
    String column() default "";
}
