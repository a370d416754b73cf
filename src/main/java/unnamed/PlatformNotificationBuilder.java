/*
 * Copies a NotificationBuilder's fields into the platform Notification.Builder in a single
 * constructor pass. Time, sound and defaults come from the owner's template Notification, and
 * everything else comes from the owner's own fields, with title, text and subtext passed through
 * NotificationBuilder.truncate. The large icon and extras are added only when non-null, and every
 * action and person is added. Channel, shortcut, timeout and colorized settings are applied only
 * on Android O and later. A caller gets the configured builder from platformBuilder and calls
 * build on it.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;

// hands every field of a NotificationBuilder to the platform's Notification.Builder
public final class PlatformNotificationBuilder {

    public final Notification.Builder platformBuilder;

    public int groupSilencing;

    public PlatformNotificationBuilder(NotificationBuilder owner) {
        // n is captured by the anonymous builder, so the template's flags still apply when build
        // runs later.
        Notification n = owner.notification;
        // the flags without a setter of their own are added to the built notification
        Notification.Builder b = new Notification.Builder(owner.context) {
            @Override
            public Notification build() {
                Notification built = super.build();
                // The OR keeps the flags the platform builder set itself, for example from
                // setOngoing or setAutoCancel, and adds the template's flags on top.
                built.flags |= n.flags;
                return built;
            }
        };
        this.platformBuilder = b;
        b.setWhen(n.when)
                .setSound(n.sound, n.audioAttributes)
                .setDefaults(n.defaults)
                .setContentTitle(NotificationBuilder.truncate(owner.contentTitle))
                .setContentText(NotificationBuilder.truncate(owner.contentText))
                .setSubText(NotificationBuilder.truncate(owner.subText))
                .setContentIntent(owner.contentIntent)
                .setFullScreenIntent(owner.fullScreenIntent, false)
                .setNumber(owner.number)
                .setShowWhen(owner.showWhen)
                .setOngoing(owner.ongoing)
                .setAutoCancel(owner.autoCancel)
                .setCategory(owner.category)
                .setProgress(owner.progressMax, owner.progress, owner.progressIndeterminate)
                .setColor(owner.color)
                .setLocalOnly(owner.localOnly)
                .setGroup(owner.group)
                .setGroupSummary(owner.groupSummary)
                .setPriority(owner.priority)
                .setVisibility(owner.visibility);
        if (owner.largeIcon != null) {
            // The owner's icon is converted through toIcon with the owner's context.
            b.setLargeIcon(owner.largeIcon.toIcon(owner.context));
        }
        if (owner.extras != null) {
            b.addExtras(owner.extras);
        }
        for (Object action : owner.actions) {
            // Every entry of actions must be a Notification.Action and every entry of people a
            // String, or the cast throws ClassCastException.
            b.addAction((Notification.Action) action);
        }
        for (Object person : owner.people) {
            b.addPerson((String) person);
        }
        // These setters exist only from API 26, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b.setChannelId(owner.channelId)
                    .setShortcutId(owner.shortcutId)
                    .setTimeoutAfter(owner.timeoutAfter)
                    .setColorized(owner.colorized);
        }
    }
}
