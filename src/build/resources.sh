#!/usr/bin/env bash
# Unpacks the AARs that Maven copied out, mends what aapt v1 rejects in their resources, and runs aapt:
# R for com.ezerapp and for each library package, and the resource table Robolectric reads.
# Arguments: app AAR folder, test AAR folder, unpack folder, R source folder, framework-res.apk, build folder.
set -euo pipefail
aars=$1 test_aars=$2 unpacked=$3 rdir=$4 framework=$5 build=$6
project=$(cd "$(dirname "$0")/../.." && pwd)

unpack() { # $1 AAR folder, $2 destination
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dest="$2/$(basename "$aar" .aar)"
    mkdir -p "$dest" && unzip -qo "$aar" -d "$dest"
  done
}
unpack "$aars" "$unpacked/main"
unpack "$test_aars" "$unpacked/test"

# aapt v1 reads neither <id name=".."/> nor a format on an android: attribute inside declare-styleable
find "$unpacked/main" -path '*/res/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/$1/g;
  s/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g;'

# ids that library layouts name before they declare them
ids="$build/aar-ids/values"
mkdir -p "$ids"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$unpacked"/main/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print $3}' | sort -u |
    sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$ids/aar_ids.xml"

res=() packages=()
for dir in $(ls -d "$unpacked"/main/*/ | sort); do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay -M "$project/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$project/src/main/res" "${res[@]}" -S "$build/aar-ids" -A "$project/src/main/assets" \
  ${extra:+--extra-packages "$extra"} -J "$rdir" -F "$build/resources.ap_"
