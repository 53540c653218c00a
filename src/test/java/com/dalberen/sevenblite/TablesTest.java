/*
 * Uses reflection to check generated build constants and resource ids: the version name must pack
 * into the version code, and every resource id must be unique, carry the app package byte 0x7f,
 * and share one type byte within its class.
 */
package com.dalberen.sevenblite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class TablesTest {

  @Test
  public void buildConfigIdentityIsConsistent() {
    assertEquals(BuildConfig.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
    String[] parts = BuildConfig.VERSION_NAME.split("\\.");
    assertEquals(3, parts.length);
    // Packs major, minor and patch into one number, so a name of 1.2.3 must give the code 10203.
    int code = Integer.parseInt(parts[0]) * 10000
        + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
    assertEquals(code, BuildConfig.VERSION_CODE);
    assertEquals("debug".equals(BuildConfig.BUILD_TYPE), BuildConfig.DEBUG);
  }

  @Test
  public void resourceIdsAreUniqueAppIdsWithOneTypePerClass() throws IllegalAccessException {
    Set<Integer> seen = new HashSet<>();
    Class<?>[] types = R.class.getDeclaredClasses();
    assertEquals(6, types.length);
    for (Class<?> type : types) {
      Field[] fields = type.getFields();
      assertTrue(type.getSimpleName(), fields.length > 0);
      // The first field's bits 16 to 23 set the type byte that every other field in this class
      // must match.
      int typeByte = (fields[0].getInt(null) >>> 16) & 0xff;
      for (Field field : fields) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        // Set.add returns false for an id already seen in any class, which fails the test.
        assertTrue(name + " is not unique", seen.add(id));
        assertEquals(name, 0x7f, id >>> 24);
        assertEquals(name, typeByte, (id >>> 16) & 0xff);
      }
    }
  }
}
