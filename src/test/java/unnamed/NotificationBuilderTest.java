/*
 * Checks that the notification builder carries each field it holds into the built platform
 * notification. One helper sets every field from a mark and a length, and the test builds with a
 * long and a short text to see that each value comes through and that a style's apply and
 * addExtras both take effect.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationBuilderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every field is derived from mark and length, so each assertion can recompute what was set.
     */
    private Notification build(String mark, int flag, int length) {
        NotificationBuilder builder = new NotificationBuilder(app, "channel-" + mark);
        builder.contentTitle = "title " + mark;
        builder.contentText = "x".repeat(length);
        // The icon width is 8 + length % 5: 8 for 6000 and 10 for 12, which tells the two builds
        // apart.
        builder.setLargeIcon(Bitmap.createBitmap(8 + length % 5, 8, Bitmap.Config.ARGB_8888));
        builder.setSound(Uri.parse("content://sounds/" + mark));
        builder.setFlag(flag, true);
        builder.setFlag(Notification.FLAG_NO_CLEAR, true);
        // Setting FLAG_NO_CLEAR and then clearing it checks that a later false removes the bit
        // while the other flag stays.
        builder.setFlag(Notification.FLAG_NO_CLEAR, false);
        builder.group = "group-" + mark;
        builder.progressMax = 10 * length;
        builder.progress = length;
        // The style adds a subtext through the platform builder and an extra named "style", and
        // both must appear in the result.
        NotificationStyle style = new NotificationStyle() {
            @Override
            public void apply(PlatformNotificationBuilder builder) {
                builder.platformBuilder.setSubText(mark);
            }

            @Override
            public void addExtras(Bundle extras) {
                extras.putString("style", mark);
            }
        };
        builder.setStyle(style);
        // setStyle links the style back to the builder it was given.
        assertSame(builder, style.builder);
        return builder.build();
    }

    @Test
    public void buildCarriesEveryField() {
        for (int length : new int[]{6000, 12}) {
            String mark = "m" + length;
            // 6000 uses FLAG_INSISTENT and 12 uses FLAG_ONLY_ALERT_ONCE, so each build checks a
            // different flag bit.
            int flag = length > 100 ? Notification.FLAG_INSISTENT : Notification.FLAG_ONLY_ALERT_ONCE;
            Notification n = build(mark, flag, length);
            assertEquals("title " + mark, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            // Long text may be cut, but at least min(length, 1024) x's remain: 1024 for 6000 and
            // all 12 for 12.
            assertTrue(text.length() >= Math.min(length, 1024) && text.matches("x+"));
            assertEquals("channel-" + mark, n.getChannelId());
            assertEquals(8 + length % 5, n.getLargeIcon().getBitmap().getWidth());
            assertEquals(Uri.parse("content://sounds/" + mark), n.sound);
            assertTrue((n.flags & flag) != 0);
            assertEquals(0, n.flags & Notification.FLAG_NO_CLEAR);
            assertEquals("group-" + mark, n.getGroup());
            assertEquals(10 * length, n.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
            assertEquals(length, n.extras.getInt(Notification.EXTRA_PROGRESS));
            assertEquals(mark, n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
            assertEquals(mark, n.extras.getString("style"));
        }
    }

    @Test
    public void aNullLargeIconLeavesNone() {
        NotificationBuilder builder = new NotificationBuilder(app, "c");
        builder.setLargeIcon(null);
        // A null large icon leaves the notification without one, and build does not fail.
        assertNull(builder.build().getLargeIcon());
    }
}
