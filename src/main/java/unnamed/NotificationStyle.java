package unnamed;

import android.os.Bundle;

// the base of the styles that a caller hands to a NotificationBuilder
public abstract class NotificationStyle {

    public NotificationBuilder builder;

    public abstract void apply(PlatformNotificationBuilder builder);

    public abstract void addExtras(Bundle extras);
}
