package app.analytics

// What the app's factories hand out as its analytics logger (NetworkAnalyticsLogger).
interface AnalyticsLogger
