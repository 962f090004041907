/*
 * Wires the chain packets and keeps each player's chain state on the server. PacketSyncState
 * replaces the player's stored state. PacketRequestShape asks ChainSelector for a shape under that
 * state, caches it and answers with PacketSyncShape. On the client, that reply and
 * PacketChainFeedback go to ClientVisuals. Handlers and the state map are static, and nothing
 * shown removes a player's entry.
 */
package com.vt.vt.network;

import com.vt.vt.chain.ChainMode;
import com.vt.vt.chain.ChainSelector;
import com.vt.vt.client.chain.ClientVisuals;
import com.vt.vt.config.ConfigCommon;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class NetworkHandler {

    /**
     * Keyed by player UUID and safe for concurrent access; records are immutable, so each change
     * puts a new record.
     */
    public static final Map<UUID, PlayerChainState> SERVER_STATES = new ConcurrentHashMap<>();

    /** cachedTarget and cachedShape are the last shape request's block and selection, null until one comes. */
    public record PlayerChainState(boolean isActive, ChainMode mode, boolean preventToolBreak, int clientMaxCount,
                                   BlockPos cachedTarget, Set<BlockPos> cachedShape, int dx, int dy, int dz) {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // Client and server must register the same version string to connect.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(PacketSyncState.TYPE, PacketSyncState.STREAM_CODEC, NetworkHandler::handleSyncState);
        registrar.playToServer(PacketRequestShape.TYPE, PacketRequestShape.STREAM_CODEC, NetworkHandler::handleRequestShape);
        registrar.playToClient(PacketSyncShape.TYPE, PacketSyncShape.STREAM_CODEC, (packet, context) -> ClientVisuals.receiveSyncShape(packet.blocks()));
        registrar.playToClient(PacketChainFeedback.TYPE, PacketChainFeedback.STREAM_CODEC, (packet, context) -> ClientVisuals.onChainFeedback(packet));
    }

    /** A new state replaces the old one, with no cached shape. An unknown mode ordinal is ignored. */
    private static void handleSyncState(PacketSyncState packet, IPayloadContext context) {
        ChainMode[] modes = ChainMode.values();
        // Example: with nine modes, ordinal 9 is dropped, and the player's previous state stays.
        if (packet.modeOrdinal() < 0 || packet.modeOrdinal() >= modes.length) return;
        // clientMaxCount is stored unchecked; getEffectiveMaxCount later raises anything below 1
        // to 1.
        SERVER_STATES.put(context.player().getUUID(), new PlayerChainState(packet.active(), modes[packet.modeOrdinal()],
                packet.preventToolBreak(), packet.clientMaxCount(), null, null, 0, 0, 0));
    }

    /** For an active state: selects the shape, caches target, shape and direction, and sends the shape back. */
    private static void handleRequestShape(PacketRequestShape packet, IPayloadContext context) {
        Player player = context.player();
        PlayerChainState state = SERVER_STATES.get(player.getUUID());
        // No reply is sent when the state is missing or inactive or the face index is outside 0-5,
        // so the client keeps its previous shape.
        if (state == null || !state.isActive() || packet.faceIndex() < 0 || packet.faceIndex() >= Direction.values().length) return;

        int maxCount = ChainSelector.getEffectiveMaxCount(player, state.mode(), state.clientMaxCount(),
                ConfigCommon.MAX_CHAIN_BLOCKS.get(), state.preventToolBreak());
        // The byte directions widen to int, and the face index has already been range-checked.
        Set<BlockPos> shape = ChainSelector.selectBlocks(player.level(), player, packet.pos(), Direction.values()[packet.faceIndex()],
                state.mode(), maxCount, packet.dx(), packet.dy(), packet.dz());

        // The state was confirmed active above, so true keeps it active while adding the target,
        // shape and direction.
        SERVER_STATES.put(player.getUUID(), new PlayerChainState(true, state.mode(), state.preventToolBreak(), state.clientMaxCount(),
                packet.pos(), shape, packet.dx(), packet.dy(), packet.dz()));
        // The cast holds because only a server-bound handler reaches here. The list copy keeps the
        // set's order.
        PacketDistributor.sendToPlayer((ServerPlayer) player, new PacketSyncShape(new ArrayList<>(shape)));
    }
}
