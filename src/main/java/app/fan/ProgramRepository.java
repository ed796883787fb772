/*
 * Holds one shared ProgramRepository around a ProgramDao, built lazily under a lock so that
 * concurrent first calls still create only one.
 */
package app.fan;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProgramRepository {

    public static volatile ProgramRepository instance;
    public static final Companion Companion = new Companion();

    public final ProgramDao dao;

    public ProgramRepository(ProgramDao programDao) {
        this.dao = programDao;
    }

    /**
     * Only delegates; the marker argument is unused.
     */
    public ProgramRepository(ProgramDao programDao, DefaultConstructorMarker marker) {
        this(programDao);
    }

    public static ProgramRepository getInstance(ProgramDao programDao) {
        // Reads the volatile field into a local once, so the fast path does a single volatile
        // read; later calls ignore the programDao they pass.
        ProgramRepository repository = instance;
        if (repository == null) {
            synchronized (Companion) {
                repository = instance;
                if (repository == null) {
                    repository = new ProgramRepository(programDao);
                    instance = repository;
                }
            }
        }
        return repository;
    }

    public static final class Companion {
    }
}
