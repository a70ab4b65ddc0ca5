package app.db.queries;

import com.github.drabetra.unchained.data.local.UnchaineDB_Impl;

/**
 * TEMPORARY, for this branch only: the kind-0 (host-regex DAO) constructor of the first commit's
 * src/main/java/app/db/queries/MemberAnnotationLoader.java, which stays pending until AppUtils and
 * the kotlin-reflect names it also uses are in the build. Delete this file when that line leaves
 * pom.xml's pending.sources.
 */
public final class MemberAnnotationLoader {
    public final int kind;
    public final Object target;
    public Object source;

    public MemberAnnotationLoader(UnchaineDB_Impl database) {
        kind = 0;
        this.source = database;
        new DatabaseAdapter(database, 1);
        this.target = new DatabaseStatement(database, 3);
        new DatabaseStatement(database, 4);
        new DatabaseStatement(database, 5);
        new DatabaseStatement(database, 6);
        new DatabaseStatement(database, 7);
        new DatabaseStatement(database, 8);
    }
}
