#!/bin/bash
# Copies src/main/java to <builddir>/staged-java, leaving out the files the pom's staging.excludes
# lists (paths below src/main/java, whitespace-separated) until they compile.
# usage: stage-sources.sh <basedir> <builddir> "<excludes>"
set -euo pipefail
B=$1; T=$2; OUT=$T/staged-java
rm -rf "$OUT"; mkdir -p "$OUT"
cp -a "$B/src/main/java/." "$OUT/"
for f in $3; do rm -rf "${OUT:?}/$f"; done
