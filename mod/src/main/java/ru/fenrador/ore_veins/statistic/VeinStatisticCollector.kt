/*
 * Collects per-vein statistics during ore placement and periodically writes them as a text report.
 * placedVein and placedBlock fill a concurrent map keyed by seed and pivot, and bump a shared
 * change counter. A self-rescheduling daemon timer started by onInit calls autoSave, which writes
 * only when that counter has moved since the last report.
 */
package ru.fenrador.ore_veins.statistic

import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.schedule

import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.block.Block
import net.minecraft.core.BlockPos

import ru.fenrador.math.axis_aligned.int32.Box3i
import ru.fenrador.math.vector.int32.Vector3i
import ru.fenrador.misc.getXZ
import ru.fenrador.misc.identifier
import ru.fenrador.misc.toVector3i
import ru.fenrador.ore_veins.config.AssetsPath
import ru.fenrador.ore_veins.config.ServerConfigController
import ru.fenrador.ore_veins.types.VeinPlacer

object VeinStatisticCollector {
    private val veinMap = ConcurrentHashMap<VeinStatistic.VeinKey, VeinStatistic>()
    /**
     * Bumped for every new vein and every placed block; autoSave compares it with
     * reportModificationCount to skip unchanged reports.
     */
    private val modificationCount = AtomicLong(0)
    private val reportModificationCount = AtomicLong(0)

    fun onInit() {
        nextLaunch()
    }

    internal fun nextLaunch() {
        val config = ServerConfigController.serverConfig.debug.veinStatisticReport

        val timer = Timer(true)
        // Each run is a one-shot daemon timer that schedules its own successor and then ends its
        // thread. The config is read again on every run, so interval and enabled changes apply
        // from the next cycle.
        timer.schedule(config.saveIntervalMs) {
            //  plan next launch
            nextLaunch()
            timer.cancel()

            if (config.enabled) {
                autoSave()
            }
        }
    }

    fun placedVein(veinSeed:Long, veinPivot:Vector3i, config: VeinPlacer) {
        val veinKey = VeinStatistic.VeinKey(veinSeed, veinPivot)


        // Only an absent key creates an entry; putIfAbsent keeps whichever entry arrived first.
        if (veinMap[veinKey] == null) {
            modificationCount.incrementAndGet()
            val created = VeinStatistic(veinKey, config, ConcurrentHashMap(), ConcurrentHashMap.newKeySet(), null)
            veinMap.putIfAbsent(veinKey, created)
        }
    }


    fun placedBlock(veinSeed:Long, veinPivot:Vector3i, config: VeinPlacer, block: Block, chunkPos: ChunkPos, blockPos: BlockPos) {
        // Ensures the entry exists, so a block can be recorded without a prior placedVein call.
        placedVein(veinSeed, veinPivot, config)

        val veinKey = VeinStatistic.VeinKey(veinSeed, veinPivot)


        val vein = veinMap[veinKey] ?: throw Error("Call placeVein firstly!")
        modificationCount.incrementAndGet()

        val targetPoint = blockPos.toVector3i()

        // The area is read and replaced as one step under the vein lock. The first block gives a
        // box with min and max at that point, and later blocks widen it via lower and upper.
        synchronized(vein) {
            vein.area = vein.area?.let { old ->
                Box3i(old.min.lower(targetPoint), old.max.upper(targetPoint))
            } ?: Box3i(targetPoint, targetPoint)
        }

        vein.chunks.add(chunkPos.getXZ())
        // The first block of a kind stores 1, and each further one adds 1.
        vein.blockMap.compute(block.identifier()) { _, input ->
            (input ?: 0L) + 1L
        }
    }

    /**
     * Can be run from multiple thread, so data mutation state undefined
     */
    internal fun autoSave() {
        val currentModification = modificationCount.get()
        // Stores the snapshot as the reported count. Equal values mean nothing changed since the
        // last write, so no file is written.
        while (true) {
            val lastReported = reportModificationCount.get()
            if (reportModificationCount.compareAndSet(lastReported, currentModification)) {
                if (currentModification == lastReported) {
                    return
                }
                break
            }
        }

        val formatter = VeinStatisticFormatter()
        val report = formatter.createAndFormat(veinMap.values.toList())
        AssetsPath.veinStatisticReport.writeText(report)
    }
}
