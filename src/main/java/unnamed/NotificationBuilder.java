/*
 * Holds notification settings in public fields and turns them into a platform Notification on
 * build. build passes this builder to PlatformNotificationBuilder, lets any attached style apply
 * itself to that builder, builds, and then lets the style write its extras into the result. Fields
 * such as flags, sound, audio attributes and when are written straight into the held Notification.
 * The other fields stay here for PlatformNotificationBuilder, which receives this object.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.mishwarjo.captain.R;

import java.util.ArrayList;

// collects notification fields and builds the platform notification
public final class NotificationBuilder {

    public final Context context;

    public String channelId;

    public final Notification notification;

    public final ArrayList actions;

    public final ArrayList people;

    public final ArrayList extraPeople;

    public final ArrayList invisibleActions;

    public CharSequence contentTitle;

    public CharSequence contentText;

    public PendingIntent contentIntent;

    public PendingIntent fullScreenIntent;

    public CharSequence subText;

    public int number;

    public boolean showWhen;

    public boolean ongoing;

    public String category;

    public IconCompat largeIcon;

    public int progressMax;

    public int progress;

    public boolean progressIndeterminate;

    public NotificationStyle style;

    public boolean showWhenEnabled;

    public String shortcutId;

    public long timeoutAfter;

    public int color;

    public boolean vibrate;

    public boolean autoCancel;

    public int defaults;

    public boolean localOnly;

    public String group;

    public final boolean groupSummary;

    public int priority;

    public int visibility;

    public Bundle extras;

    public boolean colorized;

    /**
     * Defaults: when is the creation time, sound goes to the default stream, showWhen is on, and
     * defaults, priority, visibility and color all start at zero.
     */
    public NotificationBuilder(Context context, String channelId) {
        this.showWhen = true;
        this.actions = new ArrayList();
        this.people = new ArrayList();
        this.extraPeople = new ArrayList();
        this.autoCancel = false;
        this.defaults = 0;
        this.priority = 0;
        this.visibility = 0;
        Notification n = new Notification();
        this.notification = n;
        this.context = context;
        this.channelId = channelId;
        n.when = System.currentTimeMillis();
        n.audioStreamType = Notification.STREAM_DEFAULT;
        this.color = 0;
        this.invisibleActions = new ArrayList();
        this.groupSummary = true;
    }

    /**
     * Caps text at 5120 characters: a 6000-character title comes back as its first 5120
     * characters, while shorter text and null are returned unchanged.
     */
    public static CharSequence truncate(CharSequence seq) {
        if (seq == null) return seq;
        if (seq.length() > 5120) {
            return seq.subSequence(0, 5120);
        }
        return seq;
    }

    public final Notification build() {
        PlatformNotificationBuilder builder = new PlatformNotificationBuilder(this);
        NotificationStyle style = this.style;
        if (style != null) {
            style.apply(builder);
        }
        Notification notif;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notif = builder.platformBuilder.build();
        } else {
            notif = builder.platformBuilder.build();
            // A groupSilencing of zero means no group alert rule applies, so the built
            // notification is left as is.
            int groupSilencing = builder.groupSilencing;
            if (groupSilencing != 0) {
                // Alerting only the children silences the summary, and alerting only the summary
                // silences the children.
                if (notif.getGroup() != null && (notif.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                        && groupSilencing == Notification.GROUP_ALERT_CHILDREN) {
                    notif.sound = null;
                    notif.vibrate = null;
                    // The DEFAULT_SOUND and DEFAULT_VIBRATE bits are cleared as well, since those
                    // defaults would otherwise bring back the system sound or vibration.
                    notif.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                }
                if (notif.getGroup() != null && (notif.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                        && groupSilencing == Notification.GROUP_ALERT_SUMMARY) {
                    notif.sound = null;
                    notif.vibrate = null;
                    notif.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                }
            }
        }
        // Style extras are added after the platform build so they land in the final notification's
        // bundle; a null extras bundle is skipped.
        if (style != null) {
            Bundle extras = notif.extras;
            if (extras != null) {
                style.addExtras(extras);
            }
        }
        return notif;
    }

    /**
     * Sets or clears the given bits of the notification flags; with value false, flags 0b0110 and
     * mask 0b0010 become 0b0100.
     */
    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    /**
     * Before Android O MR1, a bitmap larger than the resource-defined maximum is scaled down with
     * its aspect ratio kept; newer versions keep it as given. A null bitmap clears the large icon.
     */
    public void setLargeIcon(Bitmap largeIcon) {
        IconCompat iconCompat = null;
        if (largeIcon != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                iconCompat = IconCompat.createWithBitmap(largeIcon);
            } else {
                Resources res = this.context.getResources();
                int maxWidth = res.getDimensionPixelSize(
                        R.dimen.compat_notification_large_icon_max_width);
                int maxHeight = res.getDimensionPixelSize(
                        R.dimen.compat_notification_large_icon_max_height);
                if (largeIcon.getWidth() > maxWidth
                        || largeIcon.getHeight() > maxHeight) {
                    // The smaller of the two ratios makes both sides fit: with a 100x100 limit and
                    // a 400x200 bitmap, div is min(0.25, 0.5) = 0.25, giving 100x50. Math.max(1,
                    // ...) keeps a zero width or height from dividing by zero.
                    double div = Math.min(
                            maxWidth / (double) Math.max(1,
                                    largeIcon.getWidth()),
                            maxHeight / (double) Math.max(1,
                                    largeIcon.getHeight()));
                    largeIcon = Bitmap.createScaledBitmap(largeIcon,
                            (int) Math.ceil(largeIcon.getWidth() * div),
                            (int) Math.ceil(largeIcon.getHeight() * div),
                            true);
                }
                iconCompat = IconCompat.createWithBitmap(largeIcon);
            }
        }
        this.largeIcon = iconCompat;
    }

    /**
     * Besides the URI, this sets the default stream and audio attributes with notification usage,
     * so the sound plays as a notification sound.
     */
    public void setSound(Uri sound) {
        Notification notif = notification;
        notif.sound = sound;
        notif.audioStreamType = Notification.STREAM_DEFAULT;
        notif.audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
    }

    /**
     * Links the style back to this builder. After style.builder is set, the recursive call finds
     * this.style already equal and returns, so it runs at most one extra level; setting the same
     * style again does nothing.
     */
    public void setStyle(NotificationStyle style) {
        if (this.style != style) {
            this.style = style;
            if (style != null && style.builder != this) {
                style.builder = this;
                setStyle(style);
            }
        }
    }
}
