#!/usr/bin/env bash
# Prepares the Android build for Maven: the source set, the AARs' classes, R and the resource apk.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

# 1. the sources that are in the build: src/main/java less build/excluded-sources.txt
rm -rf "$target/src" && mkdir -p "$target/src"
excluded=$(grep -v -e '^#' -e '^\s*$' "$base/build/excluded-sources.txt" | sed 's#/$##')
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') |
while read -r file; do
  skip=
  for entry in $excluded; do
    case "$file" in "$entry"|"$entry"/*) skip=1; break ;; esac
  done
  [ -n "$skip" ] || { mkdir -p "$target/src/$(dirname "$file")"; cp "$base/src/main/java/$file" "$target/src/$file"; }
done

# 2. each AAR: classes.jar into target/classes, res/ (rewritten for Debian's aapt) beside it
mkdir -p "$target/classes" "$target/aar-res"
res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-res/$name
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec perl -pi -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#(<attr) format="[^"]*" (name="android:[^"]+")#$1 $2#g; s#(<attr name="android:[^"]+") format="[^"]*"#$1#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
  fi
done

# 3. R for the app and each library package, and the resource apk that Robolectric reads
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  --auto-add-overlay -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.yu.zoucloud
PROPS
