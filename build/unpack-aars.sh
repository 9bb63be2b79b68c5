#!/usr/bin/env bash
# Unpacks each AAR in $1/aar: its classes.jar into $1/classes, its res/ and manifest into
# $1/aar/<name>/ for aapt.
set -euo pipefail
target=$1
mkdir -p "$target/classes"
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes"
    fi
done
