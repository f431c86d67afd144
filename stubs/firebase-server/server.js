// Stand-in for the app's database server, sample-rtdb.example, which can't be had here: the npm
// package firebase-server serves the Firebase protocol over https and wss on 127.0.0.1:443, seeded
// from data.json. A self-signed certificate for that name and a Java trust store holding it are
// made here when missing; the test JVM is pointed at this machine by the hosts file beside it.
const fs = require('fs');
const https = require('https');
const { execSync } = require('child_process');
const FirebaseServer = require('firebase-server');

const host = 'sample-rtdb.example';
process.chdir(__dirname);
if (!fs.existsSync('key.pem') || !fs.existsSync('truststore.p12')) {
    fs.rmSync('truststore.p12', { force: true });
    execSync(`openssl req -x509 -newkey rsa:2048 -nodes -keyout key.pem -out cert.pem -days 3650 -subj "/CN=${host}" -addext "subjectAltName=DNS:${host}"`, { stdio: 'ignore' });
    execSync('keytool -importcert -noprompt -alias sample-rtdb -file cert.pem -keystore truststore.p12 -storetype PKCS12 -storepass changeit', { stdio: 'ignore' });
}
const server = https.createServer({ key: fs.readFileSync('key.pem'), cert: fs.readFileSync('cert.pem') });
server.listen(443, '127.0.0.1', () => {
    new FirebaseServer({ server }, host, JSON.parse(fs.readFileSync('data.json', 'utf8')));
    console.log(`${host} served on 127.0.0.1:443`);
});
