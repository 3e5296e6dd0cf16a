/*
 * Gathers per-vein statistics from concurrent calls in thread-safe maps and writes a report to a
 * file at intervals. onInit must be called to start the chain of timers, and each run plans the
 * next one. A report is written only when the modification counter has changed since the last
 * report. placedBlock creates the vein record if it is missing, then widens its area and adds to
 * its chunk set and per-block counts.
 */
package ru.fenrador.ore_veins.statistic

import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.atomics.incrementAndFetch
import kotlin.concurrent.schedule
import kotlin.time.Duration
import net.minecraft.core.BlockPos
import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.block.Block
import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.getXZ
import ru.fenrador.misc.identifier
import ru.fenrador.misc.toVector3i
import ru.fenrador.ore_veins.config.AssetsPath
import ru.fenrador.ore_veins.config.ServerConfigController
import ru.fenrador.ore_veins.statistic.VeinStatistic.VeinKey
import ru.fenrador.ore_veins.worldgen.VeinPlacer

object VeinStatisticCollector {
    /**
     * Adds durations per key in nanoseconds; each key's counter is created at zero on first use.
     */
    fun registerTime(key: String, time: Duration) {
        times.computeIfAbsent(key) { AtomicLong(0) }.addAndGet(time.inWholeNanoseconds)
    }

    private val times = ConcurrentHashMap<String, AtomicLong>()
    private val veinMap = ConcurrentHashMap<VeinKey, VeinStatistic>()
    /**
     * The first counter rises on each new vein and each placed block; the second holds the value
     * of the first at the last report.
     */
    private val modificationCount = AtomicLong(0)
    private val reportModificationCount = AtomicLong(0)

    fun onInit() {
        nextLaunch()
    }

    private fun nextLaunch() {

        val config = ServerConfigController.serverConfig.debug.veinStatisticReport
        // The interval is read from config again on every run, so a new value takes effect at the
        // next save.
        // A one-shot daemon timer: the next one is planned before the save, so a failing save
        // does not end the reports, and this timer's thread ends after its run.
        val timer = Timer(true)
        timer.schedule(config.saveIntervalMs) {
            nextLaunch()
            timer.cancel()
            autoSave()
        }
    }

    fun placedVein(veinSeed: Long, veinPivot: Vector3i, config: VeinPlacer) {
        val veinKey = VeinKey(veinSeed, veinPivot)
        // The null check keeps known veins from raising the counter; if two threads race,
        // putIfAbsent keeps the first record.
        if (veinMap[veinKey] == null) {
            modificationCount.incrementAndFetch()
            veinMap.putIfAbsent(veinKey, VeinStatistic(veinKey, config, ConcurrentHashMap(), ConcurrentHashMap.newKeySet(), null))
        }
    }

    fun placedBlock(veinSeed: Long, veinPivot: Vector3i, config: VeinPlacer, block: Block, chunkPos: ChunkPos, blockPos: BlockPos) {
        placedVein(veinSeed, veinPivot, config)

        val vein = veinMap[VeinKey(veinSeed, veinPivot)] ?: throw Error("Call placeVein firstly!")
        modificationCount.incrementAndFetch()

        val targetPoint = blockPos.toVector3i()
        // Locking the vein makes reading and replacing the area one step. The first block sets a
        // one-point box, and later blocks combine the old corners with the point through lower and
        // upper.
        synchronized(vein) {
            vein.area = vein.area.let { last ->
                if (last == null) {
                    Box3i(targetPoint, targetPoint)
                } else {
                    Box3i(last.min.lower(targetPoint), last.max.upper(targetPoint))
                }

            }
        }
        vein.chunks += chunkPos.getXZ()
        // compute updates the count for each block identifier atomically, starting at 1.
        vein.blockMap.compute(block.identifier()) { _, input -> (input ?: 0) + 1 }
    }


    private fun autoSave() {
        val currentModification = modificationCount.get()
        // getAndUpdate marks the current count as reported and returns the previous value in one
        // step.
        val lastReportModification = reportModificationCount.getAndUpdate { currentModification }

        // Nothing changed since the last written report
        if (currentModification == lastReportModification) return


        val formatter = VeinStatisticFormatter()
        // The values are copied into a list before formatting.
        val report = formatter.createAndFormat(veinMap.values.toList())
        AssetsPath.veinStatisticReport.writeText(report)
    }
}
