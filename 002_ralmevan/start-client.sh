#!/usr/bin/env bash
# Starts the client (PocClientMain) from 002_ralmevan with what it needs on this machine: the
# stand-in sound device and codec libraries of stubs/devices, pocon off, Castor's JVM flag.
# Needs `mvn -B -q install -DskipTests` at the repository root first.
set -e
cd "$(dirname "$0")"
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
NATIVE=../stubs/devices/target/native
exec java $JAVA_OPTS --add-exports java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED \
  -Djava.library.path=$NATIVE -Djna.library.path=$NATIVE -Dpocon.enabled=false \
  -cp target/classes:"$(cat target/classpath.txt)" net.ralmevan.pocclientoma.PocClientMain "$@"
