#!/bin/bash
# Compiles the app's resources with the res/ of every AAR that libs/unpack.sh unpacked: R.java for the
# app and for each library package, and target/resources.ap_, the resource package Robolectric reads.
set -e
cd "$(dirname "$0")"
res=()
packages=()
for dir in ../libs/target/aar/*/; do
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
