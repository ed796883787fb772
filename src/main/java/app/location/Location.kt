/*
 * An empty class with no members, fields or state of its own.
 */
package app.location

class Location
