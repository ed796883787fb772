/*
 * Holds the parsed features part: only whether reports are collected.
 */
package app.model

class FeaturesSettings(val collectReports: Boolean)
