package app.handlers

/** Receives breadcrumb events once registered with a BreadcrumbRegistrar. */
interface BreadcrumbHandler
