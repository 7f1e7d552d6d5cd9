/*
 * Checks the generated R class against the resources Robolectric loads. Each id in every nested
 * type except styleable must resolve by name to the same value. Each styleable index must select,
 * within its array, the attribute named in its field.
 */
package com.branorel.qcskinnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private static final String PACKAGE = "com.branorel.qcskinnight";

    @Test
    public void everyFieldOfRResolvesToItsTypeAndName() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // styleable holds int arrays and array indexes rather than resource ids, so the second
            // test checks it instead.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "/" + field.getName();
                // getIdentifier returns 0 for an unknown name, so a field whose resource is
                // missing fails with its type/name as the message.
                assertEquals(name, field.getInt(null),
                        resources.getIdentifier(field.getName(), type.getSimpleName(), PACKAGE));
                checked++;
            }
        }
        // This total pins the resource count, so adding or removing any resource means updating
        // 1150.
        assertEquals(1150, checked);
    }

    @Test
    public void everyStyleableIndexPointsAtTheAttrItNames() throws Exception {
        for (Field array : R.styleable.class.getFields()) {
            if (array.getType() != int[].class) {
                continue;
            }
            int[] attrs = (int[]) array.get(null);
            int indexes = 0;
            for (Field index : R.styleable.class.getFields()) {
                // Index fields are named array_attr: for an array Theme, a field Theme_color names
                // the attr color and holds its slot in Theme.
                String prefix = array.getName() + "_";
                if (index.getType() == int.class && index.getName().startsWith(prefix)) {
                    Field attr = R.attr.class.getField(index.getName().substring(prefix.length()));
                    assertEquals(index.getName(), attr.getInt(null), attrs[index.getInt(null)]);
                    indexes++;
                }
            }
            // Each slot of the array must have an index field counted for it, so no attribute in
            // the array goes unchecked.
            assertEquals(array.getName(), attrs.length, indexes);
        }
    }
}
