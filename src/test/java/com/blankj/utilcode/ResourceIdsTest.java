/*
 * Checks that the generated id, layout and styleable tables match the packaged resources. One test
 * inflates the layout and finds a view for each id. The other walks the same layout's XML and, for
 * every styleable array found by reflection, resolves each View tag's attributes. Both tests need
 * IDS to list the ids in the order the View tags appear in the layout.
 */
package com.blankj.utilcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the R$ tables hold the ids of the packaged resource table. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
  private static final int[] IDS = {
      R$id.resourceIdOne, R$id.resourceIdTwo, R$id.resourceIdThree, R$id.resourceIdFour
  };

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void layoutInflatesWithEachId() {
    View root = LayoutInflater.from(context).inflate(R$layout.layoutResource, null);
    for (int id : IDS) {
      assertNotNull("no view with id " + id, root.findViewById(id));
    }
  }

  /** Index i of each lookup holds the attribute at position i of the array passed in. */
  @Test
  public void styledLookupIndexFollowsArrayPosition() throws Exception {
    XmlResourceParser parser = context.getResources().getLayout(R$layout.layoutResource);
    AttributeSet attrs = Xml.asAttributeSet(parser);
    int view = 0;
    for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
      // Only tags named exactly View advance the counter, and other tags are skipped.
      if (event != XmlResourceParser.START_TAG || !"View".equals(parser.getName())) {
        continue;
      }
      for (Field field : R$styleable.class.getFields()) {
        // The cast needs every public field of R$styleable to be an int[].
        int[] set = (int[]) field.get(null);
        TypedArray a = context.obtainStyledAttributes(attrs, set);
        // The TypedArray has one slot per entry of set, so slot i answers set[i].
        assertEquals(field.getName(), set.length, a.length());
        for (int i = 0; i < set.length; i++) {
          // Only slots that hold android:id are checked. For example, if set is {X,
          // android.R.attr.id}, only i = 1 is compared with IDS[view].
          if (set[i] == android.R.attr.id) {
            assertEquals(field.getName() + "[" + i + "]", IDS[view], a.getResourceId(i, 0));
          }
        }
        a.recycle();
      }
      view++;
    }
    // Without this, a layout with fewer View tags than IDS would pass after checking only some of
    // the ids.
    assertEquals(IDS.length, view);
  }
}
