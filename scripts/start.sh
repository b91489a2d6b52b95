#!/usr/bin/env bash
# The start: runs the app under Robolectric against the stub server (see src/test/java/com/fenmetra/Launcher.java).
#   scripts/start.sh                       the launcher entries, and the feature home behind the gate
#   scripts/start.sh CLASS [KEY=VALUE ...]  one screen, with string extras
set -euo pipefail
cd "$(dirname "$0")/.."
args=(-Dscreen="${1:-}")
[ $# -gt 0 ] && shift
for extra in "$@"; do
    args+=("-Dextra.$extra")
done
mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false "${args[@]}"
