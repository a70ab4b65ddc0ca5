#!/usr/bin/env python3
"""Stand-in for the download service's web API: a small working replacement, not the service.

Sign-in (device code, credentials, token, refresh) is a plain stand-in that grants every request
made with the codes it issued. The user, the downloads and the torrents are kept in memory, loaded
from data.json beside this file. Calls under /rest/1.0/ need "Authorization: Bearer <token>" with
a token this server issued (or one listed in data.json), else they answer 401. The download links
it hands out (/d/<id>/<name>) serve the file's bytes, made up from its size.

    python3 stubs/webapi/server.py PORT [TOKEN_LIFETIME]   (PORT 0 picks a free one)

The access tokens it issues expire after TOKEN_LIFETIME seconds (3600 unless given), the expires_in it
hands out; a refresh (the refresh token as the code) issues a new one.

The first line printed is the base address, e.g. http://127.0.0.1:8123/
"""
import json
import mimetypes
import os
import re
import secrets
import sys
import threading
import time
from hashlib import sha1
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

def new_id():
    return "".join(secrets.choice("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789") for _ in range(13))


def bdecode(data, i=0):
    """One bencoded value at i: (value, end). Byte strings stay bytes."""
    c = data[i:i + 1]
    if c == b"i":
        end = data.index(b"e", i)
        return int(data[i + 1:end]), end + 1
    if c in (b"l", b"d"):
        items, i = [], i + 1
        while data[i:i + 1] != b"e":
            value, i = bdecode(data, i)
            items.append(value)
        if c == b"l":
            return items, i + 1
        return {items[k]: items[k + 1] for k in range(0, len(items), 2)}, i + 1
    colon = data.index(b":", i)
    start = colon + 1
    end = start + int(data[i:colon])
    if end > len(data):
        raise ValueError("truncated")
    return data[start:end], end


def torrent_file(data):
    """(info hash, name, files) of a .torrent file's bytes."""
    if data[:1] != b"d":
        raise ValueError("not a torrent file")
    i, info = 1, None
    while data[i:i + 1] != b"e":
        key, start = bdecode(data, i)
        value, i = bdecode(data, start)
        if key == b"info":
            info, span = value, data[start:i]
    name = info[b"name"].decode()
    if b"files" in info:
        files = [{"path": "/" + "/".join(p.decode() for p in f[b"path"]), "bytes": f[b"length"]} for f in info[b"files"]]
    else:
        files = [{"path": "/" + name, "bytes": info[b"length"]}]
    return sha1(span).hexdigest(), name, files


class State:
    def __init__(self, data, base, token_lifetime=3600):
        self.base = base
        self.token_lifetime = token_lifetime
        self.user = data["user"]
        self.downloads = data["downloads"]
        self.torrents = data["torrents"]
        self.swarm = data["swarm"]
        self.hosters = data["hosters"]
        self.tokens = dict.fromkeys(data.get("tokens", []))  # token: when it expires (None: never)
        self.devices = set()
        self.clients = {}
        self.refresh_tokens = set()
        self.lock = threading.Lock()

    def token_valid(self, token):
        return token in self.tokens and (self.tokens[token] is None or self.tokens[token] > time.time())

    def torrent(self, tid):
        return next((t for t in self.torrents if t["id"] == tid), None)

    def add_torrent(self, info_hash, name, files):
        known = self.swarm.get(info_hash.lower())
        if known:
            name, files = known["name"], known["files"]
        torrent = {"id": new_id(), "filename": name or info_hash, "hash": info_hash.lower(), "bytes": 0, "progress": 0,
                   "status": "waiting_files_selection" if files else "magnet_conversion",
                   "added": time.strftime("%Y-%m-%dT%H:%M:%S.000Z", time.gmtime()), "links": [],
                   "files": [{"id": n + 1, "path": f["path"], "bytes": f["bytes"], "selected": 0} for n, f in enumerate(files)]}
        self.torrents.insert(0, torrent)
        return 201, {"id": torrent["id"], "uri": self.base + "rest/1.0/torrents/info/" + torrent["id"]}

    def select_files(self, torrent, wanted):
        ids = {f["id"] for f in torrent["files"]}
        chosen = ids if wanted == "all" else {int(w) for w in wanted.split(",") if w.strip().isdigit()}
        if not chosen or not chosen <= ids:
            return 400, {"error": "parameter_invalid_value", "error_code": 2}
        torrent["links"] = []
        for f in torrent["files"]:
            f["selected"] = 1 if f["id"] in chosen else 0
            if f["selected"]:
                link = self.base + "t/%s/%d" % (torrent["id"], f["id"])
                self.hosters[link] = {"filename": f["path"].rsplit("/", 1)[-1], "filesize": f["bytes"]}
                torrent["links"].append(link)
        torrent.update(bytes=sum(f["bytes"] for f in torrent["files"] if f["selected"]), progress=100, status="downloaded")
        torrent["downloaded"] = torrent["bytes"]
        return 204, None

    def unrestrict(self, link):
        file = self.hosters[link]
        did = new_id()
        name = file["filename"]
        mime = mimetypes.guess_type(name)[0] or "application/octet-stream"
        item = {"id": did, "filename": name, "mimeType": mime,
                "filesize": file["filesize"], "link": link, "host": urlsplit(link).hostname, "host_icon": None,
                "chunks": 16, "download": self.base + "d/%s/%s" % (did, quote(name)),
                "streamable": 1 if mime.startswith("video/") else 0, "type": None, "alternative": []}
        self.downloads.insert(0, item)
        return item

    def ready(self, item):
        """1 once the file behind the download can be fetched (its hoster file is not unavailable), else 0."""
        return 0 if self.hosters.get(item["link"], {}).get("unavailable") else 1

    def stream(self, did):
        item = next((d for d in self.downloads if d["id"] == did), None)
        if item is None or not item.get("streamable"):
            return 404, {"error": "unknown_ressource", "error_code": 7}
        full = self.base + "s/" + did + "/full."
        return 200, {"apple": {"full": full + "m3u8"}, "dash": {"full": full + "mpd"},
                     "liveMP4": {"full": full + "mp4"}, "h264WebM": {"full": full + "webm"}}


def page(items, query):
    limit = int(query.get("limit", 50))
    offset = int(query.get("offset", 0)) or (int(query.get("page", 1)) - 1) * limit
    return items[offset:offset + limit]


def routes(state, method, path, query, form, body):
    """(status, JSON value or None) of one call; rest calls come here once their token is checked."""
    s = state
    missing = (404, {"error": "unknown_ressource", "error_code": 7})
    if method == "GET" and path == "/rest/1.0/user":
        return 200, s.user
    if method == "GET" and path == "/rest/1.0/downloads":
        return 200, [dict(d, status=s.ready(d)) for d in page(s.downloads, query)]
    if method == "GET" and path == "/rest/1.0/torrents":
        return 200, [{k: v for k, v in t.items() if k != "files"} for t in page(s.torrents, query)]
    m = re.fullmatch(r"/rest/1\.0/(downloads|torrents)/delete/(\w+)", path)
    if method == "DELETE" and m:
        items = s.downloads if m.group(1) == "downloads" else s.torrents
        found = [i for i in items if i["id"] == m.group(2)]
        for i in found:
            items.remove(i)
        return (204, None) if found else missing
    m = re.fullmatch(r"/rest/1\.0/torrents/(info|selectFiles)/(\w+)", path)
    if m:
        torrent = s.torrent(m.group(2))
        if torrent is None:
            return missing
        if method == "GET" and m.group(1) == "info":
            return 200, torrent
        if method == "POST" and m.group(1) == "selectFiles":
            return s.select_files(torrent, form.get("files", ""))
    if method == "POST" and path == "/rest/1.0/torrents/addMagnet":
        m = re.search(r"xt=urn:btih:([0-9a-fA-F]{40})", form.get("magnet", ""))
        if not m:
            return 400, {"error": "parameter_invalid_value", "error_code": 2}
        dn = parse_qs(urlsplit(form["magnet"]).query).get("dn", [""])[0]
        return s.add_torrent(m.group(1), dn, [])
    if method == "PUT" and path == "/rest/1.0/torrents/addTorrent":
        try:
            return s.add_torrent(*torrent_file(body))
        except (ValueError, KeyError, TypeError, IndexError, AttributeError):
            return 400, {"error": "torrent_file_invalid", "error_code": 30}
    if method == "POST" and path in ("/rest/1.0/unrestrict/check", "/rest/1.0/unrestrict/link"):
        link = form.get("link", "")
        if link not in s.hosters:
            if urlsplit(link).hostname in {urlsplit(known).hostname for known in s.hosters}:
                return 503, {"error": "unavailable_file", "error_code": 24}
            return 503, {"error": "hoster_unsupported", "error_code": 16}
        if path.endswith("/link"):
            return 200, s.unrestrict(link)
        file = s.hosters[link]
        return 200, {"host": urlsplit(link).hostname, "link": link, "filename": file["filename"],
                     "filesize": file["filesize"], "supported": 1}
    m = re.fullmatch(r"/rest/1\.0/streaming/transcode/(\w+)", path)
    if method == "GET" and m:
        return s.stream(m.group(1))
    return 404, {"error": "unknown_method", "error_code": 3}


def oauth(state, method, path, query, form):
    s = state
    if method == "GET" and path == "/oauth/v2/device/code":
        code = secrets.token_hex(20)
        s.devices.add(code)
        return 200, {"device_code": code, "user_code": secrets.token_hex(4).upper(), "interval": 5,
                     "expires_in": 600, "verification_url": s.base + "device"}
    if method == "GET" and path == "/oauth/v2/device/credentials":
        if query.get("code") not in s.devices:
            return 403, {"error": "bad_device_code", "error_code": 14}
        client = {"client_id": new_id(), "client_secret": secrets.token_hex(20)}
        s.clients[client["client_id"]] = client["client_secret"]
        return 200, client
    if method == "POST" and path == "/oauth/v2/token":
        known = form.get("code") in s.devices or form.get("code") in s.refresh_tokens
        if s.clients.get(form.get("client_id")) != form.get("client_secret") or not known:
            return 403, {"error": "bad_grant", "error_code": 9}
        token = {"access_token": secrets.token_hex(26), "expires_in": s.token_lifetime, "token_type": "Bearer",
                 "refresh_token": secrets.token_hex(26)}
        s.tokens[token["access_token"]] = time.time() + s.token_lifetime
        s.refresh_tokens.add(token["refresh_token"])
        return 200, token
    return 404, {"error": "unknown_method", "error_code": 3}


class Handler(BaseHTTPRequestHandler):
    state = None

    def handle_call(self):
        url = urlsplit(self.path)
        if self.command == "GET" and url.path.startswith("/d/"):
            return self.send_file(url.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        form = {}
        if "form-urlencoded" in (self.headers.get("Content-Type") or ""):
            form = {k: v[0] for k, v in parse_qs(body.decode()).items()}
        auth = self.headers.get("Authorization", "")
        with self.state.lock:
            if url.path.startswith("/oauth/v2/"):
                status, value = oauth(self.state, self.command, url.path, query, form)
            elif url.path != "/rest/1.0/unrestrict/check" and \
                    not (auth.startswith("Bearer ") and self.state.token_valid(auth[7:])):
                status, value = 401, {"error": "bad_token", "error_code": 8}
            else:
                status, value = routes(self.state, self.command, url.path, query, form, body)
        data = b"" if value is None else json.dumps(value).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_file(self, path):
        """The bytes of an unrestricted download: filesize bytes, byte n being n % 251; 503 while its
        hoster file is unavailable, 404 for an unknown id."""
        with self.state.lock:
            item = next((d for d in self.state.downloads if "/d/" + d["id"] + "/" in path), None)
            file = self.state.hosters.get(item["link"], {}) if item else {}
        status = 404 if item is None else 503 if file.get("unavailable") else 200
        if status != 200:
            data = json.dumps({"error": "unknown_ressource" if item is None else "file_unavailable"}).encode()
            self.send_response(status)
            self.send_header("Content-Type", "application/json")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)
            return
        size = item["filesize"]
        self.send_response(200)
        self.send_header("Content-Type", item["mimeType"])
        self.send_header("Content-Length", str(size))
        self.end_headers()
        block = bytes(range(251)) * 256
        try:
            for start in range(0, size, len(block)):
                self.wfile.write(block[:size - start])
                time.sleep(0.005)  # at most about 12 MB/s, as a file host hands them out
        except (BrokenPipeError, ConnectionResetError):
            pass

    do_GET = do_POST = do_PUT = do_DELETE = handle_call

    def log_message(self, fmt, *args):
        pass


def main():
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    base = "http://127.0.0.1:%d/" % server.server_address[1]
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as f:
        Handler.state = State(json.load(f), base, int(sys.argv[2]) if len(sys.argv) > 2 else 3600)
    print(base, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
