/*
 * Represents a monitoring event made of a level, a property map, a timestamp and a type identifier
 * that is derived from a ChallengeErrorCode. The main constructor sends each argument to
 * LibApplication.ii_3, first with selector 2 together with a string from Application.EzEtbCCx, and
 * then paired with this. The mask constructor swaps in default values for the properties and the
 * time before it delegates to the main constructor. Each getter returns LibApplication.ii(this,
 * selector) cast to its declared type.
 */
package app.analytics.event;

import app.monitoring.events.MonitoringEvent;
import app.monitoring.events.MonitoringLevel;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;

import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AnalyticsEvent implements MonitoringEvent {
    @NotNull
    public MonitoringLevel monitoringLevel;
    @NotNull
    public Map<String, Object> properties;
    @NotNull
    public Date time;
    @NotNull
    public String typeIdentifier;

    /**
     * The four selector-2 calls run before any use of this, one for each argument in parameter
     * order. The type code is not passed on as it is; it first goes through LibApplication.ii with
     * selector 41.
     */
    public AnalyticsEvent(@NotNull MonitoringLevel monitoringLevel, @NotNull ChallengeErrorCode monitoringEventType, @NotNull Map<String, ? extends Object> monitoringEventProperties, @NotNull Date monitoringEventTime) {
        LibApplication.ii_3(monitoringLevel, Application.EzEtbCCx(""), 2);
        LibApplication.ii_3(monitoringEventType, Application.EzEtbCCx(""), 2);
        LibApplication.ii_3(monitoringEventProperties, Application.EzEtbCCx(""), 2);
        LibApplication.ii_3(monitoringEventTime, Application.EzEtbCCx(""), 2);
        LibApplication.ii_3(this, monitoringLevel, 64);
        LibApplication.ii_3(this, monitoringEventProperties, 78);
        LibApplication.ii_3(this, monitoringEventTime, 72);
        LibApplication.ii_3(this, LibApplication.ii(monitoringEventType, 41), 42);
    }

    // Applies the default values for the arguments flagged in mask
    public AnalyticsEvent(MonitoringLevel monitoringLevel, ChallengeErrorCode challengeErrorCode, Map map, Date date, int mask) {
        // Only bits 4 and 8 are tested, and any other bit has no effect. For mask 12 both defaults
        // are used, while mask 4 keeps the caller's date. The level and the error code are always
        // passed through.
        this(monitoringLevel, challengeErrorCode, (mask & 4) != 0 ? (Map) LibApplication.i_3(136) : map, (mask & 8) != 0 ? createDefaultTime() : date);
    }

    @Override
    @NotNull
    public String asSummary() {
        // This makes the same call as getTypeIdentifier, with the same selector 141.
        return (String) LibApplication.ii(this, 141);
    }

    @Override
    @NotNull
    public MonitoringLevel getMonitoringLevel() {
        return (MonitoringLevel) LibApplication.ii(this, 99);
    }

    @Override
    @NotNull
    public Map<String, Object> getProperties() {
        return (Map<String, Object>) LibApplication.ii(this, 12);
    }

    @Override
    @NotNull
    public Date getTime() {
        return (Date) LibApplication.ii(this, 118);
    }

    @Override
    @NotNull
    public String getTypeIdentifier() {
        return (String) LibApplication.ii(this, 141);
    }

    /**
     * The object from LibApplication.i_3(10) is passed to ii_2 with selector 133, and then that
     * same instance is returned.
     */
    private static Date createDefaultTime() {
        Date date = (Date) LibApplication.i_3(10);
        LibApplication.ii_2(date, 133);
        return date;
    }
}
