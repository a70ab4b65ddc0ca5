package database

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Stands for androidx.room.CoroutinesRoom.execute (as C0.o_2.b) under the remote code's name. */
object QueryRunner {

    suspend fun <R> execute(db: RoomDatabase, signal: CancellationSignal, callable: Callable<R>): R =
        C0.o_2.b(db, signal, callable)
}
