#!/bin/sh
# After mvn install: each line of standard input is a server console command.
cd "$(dirname "$0")"
exec java -javaagent:stubs/target/stubs.jar -cp "mod/target/classes:$(cat mod/target/classpath.txt)" \
  -Dfml.extraMods=forgeconfigapiport:21.1.6:ForgeConfigAPIPort-v21.1.6-1.21.1-NeoForge.jar,block_factorys_bosses:2.1.2:block_factorys_bosses-2.1.2-neo-1.21.1.jar \
  net.minecraft.server.Main
