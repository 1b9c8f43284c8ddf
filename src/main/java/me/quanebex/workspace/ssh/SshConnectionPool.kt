/*
 * Caches one live SSH connection per key and lends it to callers through use, which leases it,
 * runs the caller's block and releases it. Each PooledConnection counts its leases and its
 * last-use time. A background sweeper closes entries that have no leases and no connection
 * activity and have gone two minutes unused. A per-key ReentrantLock serialises acquiring,
 * evicting and sweeping for one key. lifecycleLock orders storing new connections against close,
 * so nothing is stored after shutdown.
 */
package me.quanebex.workspace.ssh

import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock

internal class SshConnectionPool : Closeable {

    /**
     * Both counters are atomic because callers retain and release while the sweeper reads them.
     */
    class PooledConnection(val connection: SshConnection) {
        private val activeLeases = AtomicInteger()
        private val lastUsedNanos = AtomicLong(System.nanoTime())

        /**
         * All three conditions must hold. A connection released 90 seconds ago stays open even
         * with no leases, because the limit is two minutes.
         */
        fun isIdle(now: Long): Boolean = activeLeases.get() == 0 &&
            !connection.hasActivity() &&
            now - lastUsedNanos.get() >= IDLE_CLOSE_NANOS

        fun retain() {
            activeLeases.incrementAndGet()
            lastUsedNanos.set(System.nanoTime())
        }

        fun release() {
            lastUsedNanos.set(System.nanoTime())
            val remaining = activeLeases.decrementAndGet()
            // Fails when release is called more times than retain.
            check(remaining >= 0) { "unreturned ssh connection" }
        }
    }

    /**
     * Volatile so acquire's early check sees close without taking a lock. The final decision is
     * made under lifecycleLock.
     */
    @Volatile
    private var closed = false

    private val connections = ConcurrentHashMap<String, PooledConnection>()
    /**
     * Locks are created on demand and never removed, so a key always maps to the same lock.
     */
    private val locks = ConcurrentHashMap<String, ReentrantLock>()
    private val lifecycleLock = Any()
    private val sweeper: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor {
        Thread(it, "rikkahub-ssh-pool").apply { isDaemon = true }
    }

    init {
        // The first sweep runs 30 seconds after construction, and each later sweep runs 30 seconds
        // after the previous one ends.
        sweeper.scheduleWithFixedDelay(
            {
                try {
                    closeIdle()
                } catch (_: Exception) {
                    // Sweeping is best-effort; a thrown exception would stop
                    // all further scheduled runs.
                }
            },
            SWEEP_PERIOD_MS,
            SWEEP_PERIOD_MS,
            TimeUnit.MILLISECONDS,
        )
    }

    // Runs block with a leased connection. A dead connection is evicted and,
    // when allowed, block is retried once on a new one.
    internal fun <T> use(
        key: String,
        config: SshConnectionConfig,
        retryReusedOnce: Boolean,
        block: (SshConnection) -> T,
    ): T {
        val pooled = acquire(key, config)
        try {
            return block(pooled.connection)
        } catch (e: Exception) {
            // An interrupt is rethrown without evicting, since the connection itself may be fine.
            if (isInterruption(e)) throw e
            val channelOpenFailure = e is SshChannelOpenException
            // A failure on a connection that is still connected is treated as the block's own
            // error, unless a channel could not be opened.
            if (pooled.connection.isConnected && !channelOpenFailure) throw e
            evict(key, pooled)
            // A connection open failure always gets one retry. Otherwise a dropped connection is
            // retried only when retryReusedOnce is set. For example, a dropped connection with
            // retryReusedOnce false is evicted and the error rethrown.
            if (!retryReusedOnce && !channelOpenFailure) throw e
            val fresh = acquire(key, config)
            try {
                return block(fresh.connection)
            } finally {
                fresh.release()
            }
        } finally {
            // The first lease is released even after a retry, balancing the retain done in
            // acquire.
            pooled.release()
        }
    }

    // The per-key lock protects the check/dial/store sequence. Without it two
    // first-time leases could each create a session and one would become
    // unreachable from the pool.
    private fun acquire(key: String, config: SshConnectionConfig): PooledConnection {
        val lock = lockOf(key)
        // Interruptible, so a caller waiting behind another key's slow dial can be cancelled.
        lock.lockInterruptibly()
        try {
            check(!closed) { "SSH connection pool is closed" }
            // Reuse needs an equal config and a live session. Otherwise the stale entry is removed
            // and closed before dialing.
            connections[key]?.let { pooled ->
                if (pooled.connection.config == config && pooled.connection.isConnected) {
                    pooled.retain()
                    return pooled
                }
                connections.remove(key)
                pooled.connection.close()
            }

            // If this thread is interrupted while waiting, the connection opened later is closed
            // by onResult instead of leaking.
            val fresh = PooledConnection(awaitInterruptibly(
                block = { SshConnection.open(config) },
                onResult = { it.close() },
            ))
            // Retain before publishing so the idle sweeper cannot close it.
            fresh.retain()
            // close sets the flag and drains the map under this same lock. So a new connection is
            // either stored before the drain and closed by it, or closed just below.
            synchronized(lifecycleLock) {
                if (!closed) {
                    connections[key] = fresh
                    return fresh
                }
            }
            fresh.connection.close()
            error("SSH connection pool is closed")
        } finally {
            lock.unlock()
        }
    }

    private fun evict(key: String, pooled: PooledConnection) {
        val lock = lockOf(key)
        lock.lock()
        try {
            // The two-argument remove only drops this exact instance, so a newer connection stored
            // by another caller survives.
            connections.remove(key, pooled)
        } finally {
            lock.unlock()
        }
        // Closed outside the lock so a slow close does not block other leases on the key.
        pooled.connection.close()
    }

    private fun lockOf(key: String): ReentrantLock = locks.computeIfAbsent(key) { ReentrantLock() }

    /**
     * Drops and closes the key's connection even if it is currently leased.
     */
    fun close(key: String) {
        val lock = lockOf(key)
        lock.lock()
        try {
            connections.remove(key)?.connection?.close()
        } finally {
            lock.unlock()
        }
    }

    fun closeIdle() {
        val now = System.nanoTime()
        connections.entries.forEach { (key, pooled) ->
            val lock = lockOf(key)
            lock.lock()
            try {
                // The identity check runs again under the lock, because the iteration may show an
                // entry that was replaced or removed since.
                if (connections[key] === pooled && pooled.isIdle(now)) {
                    connections.remove(key)
                    pooled.connection.close()
                }
            } finally {
                lock.unlock()
            }
        }
    }

    /**
     * A second call returns early. Connections are taken out under lifecycleLock but closed after
     * the sweeper stops, outside the lock.
     */
    override fun close() {
        val pooled = synchronized(lifecycleLock) {
            if (closed) return
            closed = true
            connections.values.toList().also { connections.clear() }
        }
        sweeper.shutdownNow()
        pooled.forEach { it.connection.close() }
    }

    companion object {
        private const val SWEEP_PERIOD_MS = 30_000L
        private val IDLE_CLOSE_NANOS = TimeUnit.MINUTES.toNanos(2)
    }
}
