/*
 * Checks the ids in R by reflection. Each non-styleable type must hold distinct ids with top byte
 * 0x7f, all sharing one 16-bit block that no other type uses. Each styleable index must name an
 * unused, in-range slot of its set, every slot must be named, and the slot must hold the named
 * attr.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    @Test
    public void resourceIdsAreUniqueInTheirTypesBlock() throws Exception {
        Map<Integer, String> blocks = new HashMap<>();
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Map<Integer, String> ids = new HashMap<>();
            Integer block = null;
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                // HashMap.put returns the earlier name for this id, so a non-null result marks a
                // repeat.
                assertNull(name + " repeats the id of " + ids.get(id), ids.put(id, name));
                assertEquals(name + " is no 0x7f id", 0x7f, id >>> 24);
                if (block == null) {
                    // The first field fixes the type's block as its top 16 bits, so 0x7f020001
                    // gives 0x7f02.
                    block = id >>> 16;
                    assertNull(type.getSimpleName() + " shares the block of " + blocks.get(block),
                            blocks.put(block, type.getSimpleName()));
                }
                assertEquals(name + " lies outside its type's block", (int) block, id >>> 16);
            }
        }
        // This count matches only if every type except styleable has at least one field.
        assertEquals(R.class.getClasses().length - 1, blocks.size());
    }

    @Test
    public void attributeSetsHoldTheAttrsTheirIndexesName() throws Exception {
        Map<String, int[]> sets = new HashMap<>();
        Map<String, String[]> named = new HashMap<>();
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() == int[].class) {
                int[] set = (int[]) field.get(null);
                sets.put(field.getName(), set);
                named.put(field.getName(), new String[set.length]);
            }
        }
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            String name = field.getName();
            // The name is split at its first underscore, so Foo_bar gives set Foo and attr bar.
            String setName = name.substring(0, name.indexOf('_'));
            String attr = name.substring(setName.length() + 1);
            int[] set = sets.get(setName);
            assertNotNull(name + " names no set", set);
            int index = field.getInt(null);
            assertTrue(name + " = " + index + " lies outside " + setName, index >= 0 && index < set.length);
            // A slot named twice fails here.
            assertNull(name + " names the position of " + named.get(setName)[index], named.get(setName)[index]);
            named.get(setName)[index] = name;
            if (attr.startsWith("android_")) {
                // Attrs prefixed android_ are not looked up in R.attr; they need only an id in the
                // 0x0101 block.
                assertEquals(name + " holds no framework attr", 0x0101, set[index] >>> 16);
            } else {
                // An attr missing from R.attr makes getField throw, which fails the test.
                assertEquals(name + " holds another attr", R.attr.class.getField(attr).getInt(null), set[index]);
            }
        }
        // Every slot of every set must have been named by some index field.
        for (Map.Entry<String, String[]> entry : named.entrySet()) {
            for (int i = 0; i < entry.getValue().length; i++) {
                assertNotNull(entry.getKey() + "[" + i + "] is named by no index", entry.getValue()[i]);
            }
        }
    }
}
