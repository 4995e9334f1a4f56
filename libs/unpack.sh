#!/bin/bash
# Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar
# into target/classes, its res/ and AndroidManifest.xml into target/aar/<name>/.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes aar
for aar in aars/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d classes -x 'META-INF/*'; fi
    done
done
