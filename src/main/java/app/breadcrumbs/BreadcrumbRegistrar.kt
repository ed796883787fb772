/*
 * Declares the single call through which a BreadcrumbHandler is handed to an implementer.
 */
package app.breadcrumbs

import app.handlers.BreadcrumbHandler

interface BreadcrumbRegistrar {
    fun registerBreadcrumbHandler(handler: BreadcrumbHandler)
}
