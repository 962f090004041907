/*
 * Filters the server's configuration-phase task queue each time startNextTask is entered, removing
 * every queued task whose type id contains accepted_attachments or fabric:attachment. The hook
 * never cancels, so the original startNextTask still runs afterwards and takes its next task from
 * the filtered queue.
 */
package com.vt.vt.mixin;

import java.util.Queue;

import javax.annotation.Nullable;

import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 在 Configuration 阶段开始下一个任务之前，从任务队列中移除 Fabric attachment 相关的配置任务。
 */
@Mixin(ServerConfigurationPacketListenerImpl.class)
public abstract class FixFabricAttachmentTaskMixin {

    @Shadow
    @Nullable
    private ConfigurationTask currentTask;

    @Shadow
    private Queue<ConfigurationTask> configurationTasks;

    @Shadow
    public abstract void finishCurrentTask(ConfigurationTask.Type type);

    @Inject(method = "startNextTask", at = @At("HEAD"), cancellable = true)
    private void vt$skipFabricAttachmentTask(CallbackInfo ci) {
        // The queue is changed in place, so a removed task stays gone for the rest of this
        // listener's configuration phase; the null and empty checks skip the filter when there is
        // nothing to scan.
        if (this.configurationTasks != null && !this.configurationTasks.isEmpty()) {
            // 移除队列中所有包含 accepted_attachments 或 fabric:attachment 的任务
            this.configurationTasks.removeIf(task -> {
                // Tasks without a type are kept, so id() is never called on a null type.
                if (task == null || task.type() == null) {
                    return false;
                }
                // Matching is a substring test on the full namespaced id, so any id containing
                // either fragment, even as part of a longer path, is dropped.
                String taskId = task.type().id().toString();
                return taskId.contains("accepted_attachments") || taskId.contains("fabric:attachment");
            });
        }
    }
}
