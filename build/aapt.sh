#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin listed (their
# classes into target/classes, or target/test-classes for test-only ones) and makes R and the
# resource APK that Robolectric reads with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends aapt android-framework-res unzip
fi
T=target
mkdir -p $T/classes $T/test-classes $T/aars $T/generated-sources/r
split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
main=$(split $T/aars-main.txt)
res=(-S src/main/res)
pkgs=()
for aar in $(split $T/aars-all.txt); do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  out=$T/test-classes
  if grep -qxF "$aar" <<< "$main"; then out=$T/classes; fi
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
  done
  if [ "$out" = $T/classes ] && [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/mantrmala.ap_
