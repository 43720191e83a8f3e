package app.analytics.event;

import app.monitoring.events.MonitoringEvent;
import app.monitoring.events.MonitoringLevel;

import com.garvatro.threeds.Application;
import java.util.Collections;
import java.util.Objects;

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

    public AnalyticsEvent(@NotNull MonitoringLevel monitoringLevel, @NotNull ChallengeErrorCode monitoringEventType, @NotNull Map<String, ? extends Object> monitoringEventProperties, @NotNull Date monitoringEventTime) {
        Objects.requireNonNull(monitoringLevel, Application.EzEtbCCx(""));
        Objects.requireNonNull(monitoringEventType, Application.EzEtbCCx(""));
        Objects.requireNonNull(monitoringEventProperties, Application.EzEtbCCx(""));
        Objects.requireNonNull(monitoringEventTime, Application.EzEtbCCx(""));
        this.monitoringLevel = monitoringLevel;
        this.properties = (Map<String, Object>) monitoringEventProperties;
        this.time = monitoringEventTime;
        this.typeIdentifier = monitoringEventType.getIdentifier();
    }

    // Applies the default values for the arguments flagged in mask
    public AnalyticsEvent(MonitoringLevel monitoringLevel, ChallengeErrorCode challengeErrorCode, Map map, Date date, int mask) {
        this(monitoringLevel, challengeErrorCode, (mask & 4) != 0 ? Collections.emptyMap() : map, (mask & 8) != 0 ? createDefaultTime() : date);
    }

    @Override
    @NotNull
    public String asSummary() {
        return typeIdentifier;
    }

    @Override
    @NotNull
    public MonitoringLevel getMonitoringLevel() {
        return monitoringLevel;
    }

    @Override
    @NotNull
    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    @NotNull
    public Date getTime() {
        return time;
    }

    @Override
    @NotNull
    public String getTypeIdentifier() {
        return typeIdentifier;
    }

    private static Date createDefaultTime() {
        return new Date();
    }
}
